/*
 * Compresses the images picked in the selector with Luban and reports each result back through the
 * selector's key-value callback, keyed by the source string. Luban leaves files at or under the
 * ignoreBy threshold of 100 KB uncompressed. Each output is renamed to a timestamp-based name that
 * keeps the source extension.
 */
package com.miletro.protect.widget;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

public class ImageCompressor implements CompressFileEngine {
    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener callback) {
        Luban.with(context)
                .load(source)
                .ignoreBy(100)
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String source) {
                        // Takes the suffix from the last dot, so "a.b.png" keeps ".png"; a name
                        // with no dot at all falls back to ".jpg".
                        int dotIndex = source.lastIndexOf(".");
                        String suffix = dotIndex != -1 ? source.substring(dotIndex) : ".jpg";
                        return DateUtils.getCreateFileName("") + suffix;
                    }
                })
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        // Passes the compressed file's absolute path so the selector can use it in
                        // place of the source.
                        if (callback != null) {
                            callback.onCallback(source, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        // A null value marks this source as failed, and the callback still fires
                        // so every source gets a reply.
                        if (callback != null) {
                            callback.onCallback(source, null);
                        }
                    }
                }).launch();
    }
}
