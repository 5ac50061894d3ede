/*
 * Shows an analysis text in a dialog. A non-empty result is rendered as Markdown with fixed text
 * sizes for paragraphs and headings plus table support, while a null or empty result shows a fixed
 * placeholder instead. The constructor stores the text, the content is built in initData, and the
 * close icon dismisses the dialog.
 */
package com.miletro.protect.dhl.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.miletro.protect.R;
import com.miletro.protect.ui.dialog.BaseDialog;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;
import io.noties.markwon.core.CorePlugin;
import io.noties.markwon.core.CoreProps;
import io.noties.markwon.ext.tables.TablePlugin;

import org.commonmark.node.Heading;
import org.commonmark.node.Paragraph;

public class NewAiAnalysisDialog extends BaseDialog {
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvAnalysis)
    TextView tvAnalysis;
    @BindView(R.id.lottieAnimation)
    LottieAnimationView lottieAnimation;
    /**
     * The raw Markdown text to render; it may be null.
     */
    String result;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public NewAiAnalysisDialog(@androidx.annotation.NonNull Context context, String result) {
        super(context);
        this.result = result;
    }


    @Override
    protected int getLayoutId() {
        // The layout must contain every view ID bound by the annotated fields.
        return R.layout.dialog_ai_new_analysis;
    }

    @Override
    protected void initView() {
        ivClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    protected void initData() {
        // TextUtils.isEmpty treats both null and "" as empty, so either case shows the
        // placeholder.
        if (!TextUtils.isEmpty(result)) {
            // 初始化Markwon
            final Markwon.Builder builder = Markwon.builder(context);
            // CorePlugin supplies the basic nodes and the HEADING_LEVEL property that the heading
            // factory reads.
            builder.usePlugin(CorePlugin.create());
            builder.usePlugin(new AbstractMarkwonPlugin() {
                @Override
                public void configureSpansFactory(@NonNull MarkwonSpansFactory.Builder builder) {
                    // 该节点字体大小固定为 22
                    builder.setFactory(Paragraph.class, new SpanFactory() {
                        @Nullable
                        @Override
                        public Object getSpans(@NonNull MarkwonConfiguration configuration, @NonNull RenderProps props) {
                            return new AbsoluteSizeSpan(22, true);
                        }
                    });
                    // 标题大小
                    builder.setFactory(Heading.class, new SpanFactory() {
                        @Nullable
                        @Override
                        public Object getSpans(@NonNull MarkwonConfiguration configuration, @NonNull RenderProps props) {
                            // The level defaults to 6 when the property is absent, which falls
                            // through to the 22dp default.
                            int br = 6;
                            Integer i = props.get(CoreProps.HEADING_LEVEL);
                            if (i != null) {
                                br = i;
                            }

                            // 根据级别动态设置大小
                            int textSize = 22; // 默认
                            // Example: an H2 gets 30dp and an H5 gets 24dp; level 6 matches
                            // paragraph size but stays bold.
                            switch (br) {
                                case 1:
                                    textSize = 32;
                                    break; // H1: 最大
                                case 2:
                                    textSize = 30;
                                    break; // H2
                                case 3:
                                    textSize = 28;
                                    break; // H3
                                case 4:
                                    textSize = 26;
                                    break; // H4
                                case 5:
                                    textSize = 24;
                                    break; // H5
                                default:
                                    textSize = 22;
                            }

                            // Returning an array applies both spans to the heading text.
                            return new Object[]{
                                    new StyleSpan(Typeface.BOLD),  // 保持加粗
                                    new AbsoluteSizeSpan(textSize, true) // 设置动态大小
                            };
                        }
                    });

                }
            });
            // Lets Markdown tables render as tables instead of raw pipe text.
            builder.usePlugin(TablePlugin.create(context));


            final Markwon markwon = builder.build();
            // Parses result, renders it with the configured spans and sets it on tvAnalysis.
            markwon.setMarkdown(tvAnalysis, result);

        } else {
            tvAnalysis.setText("暂无分析结果");
        }
    }

    @Override
    protected void initEvent() {

    }
}
