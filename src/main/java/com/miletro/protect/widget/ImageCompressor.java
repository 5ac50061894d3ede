package com.miletro.protect.widget;

import android.content.Context;
import android.net.Uri;

import callback.CompressResultCallback;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.utils.d_2;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

public class ImageCompressor implements CompressFileEngine {
    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, CompressResultCallback callback) {
        Luban.with(context)
                .load(source)
                .b(100)
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String source) {
                        int dotIndex = source.lastIndexOf(".");
                        String suffix = dotIndex != -1 ? source.substring(dotIndex) : ".jpg";
                        return d_2.c("") + suffix;
                    }
                })
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        if (callback != null) {
                            callback.onResult(source, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        if (callback != null) {
                            callback.onResult(source, null);
                        }
                    }
                }).launch();
    }
}
