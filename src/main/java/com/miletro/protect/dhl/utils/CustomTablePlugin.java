/*
 * Gives the text of each table cell in rendered Markdown one fixed pixel size. create converts a
 * size in scaled pixels to pixels once, and the visitor registered in configureVisitor wraps the
 * characters each TableCell produced in an AbsoluteSizeSpan of that size. Every other plugin hook
 * is empty, so parsing, theming and text setting stay as the rest of the Markwon setup leaves
 * them.
 */
package com.miletro.protect.dhl.utils;

import android.content.res.Resources;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonPlugin;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.core.MarkwonTheme;

import org.commonmark.ext.gfm.tables.TableCell;
import org.commonmark.node.Node;
import org.commonmark.parser.Parser;

public class CustomTablePlugin implements MarkwonPlugin {
    private final int cellTextSizePx;
    private CustomTablePlugin(int cellTextSizePx) {
        this.cellTextSizePx = cellTextSizePx;
    }

    public static CustomTablePlugin create(int sizeSp) {
        // Uses the system display metrics rather than an app Context, and reads the font scale
        // only when create runs, so a later font-size change does not reach an existing plugin.
        float density = Resources.getSystem().getDisplayMetrics().scaledDensity;
        // The cast truncates: 14 sp at a scaled density of 2.625 gives 36.75, stored as 36 px.
        int px = (int) (sizeSp * density);
        return new CustomTablePlugin(px);
    }

    @Override
    public void configureParser(@NonNull Parser.Builder builder) {}

    // 为表格单元格中的文字设置固定字号
    @Override
    public void configureVisitor(@NonNull MarkwonVisitor.Builder builder) {
        builder.on(TableCell.class, new MarkwonVisitor.NodeVisitor<TableCell>() {
            @Override
            public void visit(@NonNull MarkwonVisitor visitor, @NonNull TableCell cell) {
                // Taking the buffer length before and after visiting the children makes the span
                // cover exactly this cell's text, nested inline spans included.
                final int length = visitor.length();
                visitor.visitChildren(cell);
                final int end = visitor.length();
                // An empty cell adds no characters, so no zero-length span is set.
                if (end > length) {
                    visitor.builder().setSpan(new AbsoluteSizeSpan(cellTextSizePx), length, end);
                }
            }
        });
    }

    @Override public void configureSpansFactory(@NonNull MarkwonSpansFactory.Builder builder) {}
    @NonNull @Override public String processMarkdown(@NonNull String markdown) { return markdown; }
    @Override public void configureTheme(@NonNull MarkwonTheme.Builder builder) {}
    @Override public void configureConfiguration(@NonNull MarkwonConfiguration.Builder builder) {}
    @Override public void beforeSetText(@NonNull TextView textView, @NonNull Spanned markdown) {}
    @Override public void afterSetText(@NonNull TextView textView) {}
    @Override public void beforeRender(@NonNull Node node) {}
    @Override public void afterRender(@NonNull Node node, @NonNull MarkwonVisitor visitor) {}
    @Override public void configure(@NonNull MarkwonPlugin.Registry registry) {}
}
