/*
 * Pull-to-refresh header for SmartRefreshLayout that paints a background whose bottom edge bulges
 * with the drag. It then draws a white circle emerging from the bulge, spins an arc around it, and
 * plays a bounce when refresh ends. onMoving feeds drag offsets; onReleased starts a 1000ms
 * animator that walks a state machine (tail, then a rising circle with a wave, then the arc);
 * onFinish starts an 800ms bounce. These callbacks only change shared fields and call invalidate.
 * dispatchDraw reads the fields and paints the layers in order, flipping the canvas when the
 * component serves as a footer.
 */
package com.miletro.protect.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class BezierCircleHeader extends SimpleComponent implements RefreshHeader {

    protected Paint bgPaint;            //背景画笔
    protected Paint circlePaint;        //圆画笔
    protected Paint arcPaint;           //圆弧画笔
    protected Path wavePath;            //波浪路径

    protected float headerHeight;       //头部高度
    protected float circleRadius;       //圆半径
    protected float circleCenterY;      //圆Y坐标
    /**
     * 0 hides the tail; the release animation sets it between 0 and 1, and from 0.9 up the tail is
     * drawn as a whole circle.
     */
    protected float tailProgress;       //拖尾进度

    protected float waveOffset;         //水波偏移
    protected boolean showCircle;       //圆显示
    protected boolean showWave;         //水波显示
    protected boolean showArc;          //圆弧显示

    protected RefreshKernel refreshKernel;
    protected int pullHeight;           //下拉高度

    protected int arcEndAngle = 90;     //圆弧终止角度
    protected int arcStartAngle = 90;   //圆弧起始角度
    protected boolean arcGrowing = true; //圆弧生长
    protected float animProgress;       //弹性动画进度
    protected boolean heightLocked = false; // 锁定高度，拖动时跟随偏移更新

    public BezierCircleHeader(Context context) {
        this(context,null);
    }

    public BezierCircleHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        mSpinnerStyle = SpinnerStyle.FixedBehind;
        setMinimumHeight(SmartUtil.dp2px(100.0F));

        bgPaint = new Paint();
        bgPaint.setColor(0xff11bbff);
        bgPaint.setAntiAlias(true);

        circlePaint = new Paint();
        circlePaint.setColor(0xffffffff);
        circlePaint.setAntiAlias(true);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(0xffffffff);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(SmartUtil.dp2px(2.0F));

        wavePath = new Path();
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        // pullHeight holds the current drag offset, so the drawing height follows the drag rather
        // than the view height.
        int height = pullHeight;

        // translate then scale(1,-1) maps y to getHeight()-y, so every shape computed top-down is
        // mirrored to grow up from the bottom edge.
        boolean isFooter = refreshKernel != null && equals(refreshKernel.getRefreshLayout().getRefreshFooter());
        if (isFooter) {
            canvas.save();
            canvas.translate(0,getHeight());
            canvas.scale(1,-1);
        }

        // Layout-editor preview: a static circle at mid-height with radius one sixth of the
        // height, plus an arc from 90° to 270°.
        if (isInEditMode()) {
            showCircle = showArc = true;
            headerHeight = height;
            arcEndAngle = 270;
            circleCenterY = height/2f;
            circleRadius = height/6f;
        }

        // Each helper paints over the previous one, so the background goes first and the bounce
        // last.
        drawHeaderBackground(canvas, width, height);
        drawTail(canvas, width);
        drawCenterCircle(canvas, width);
        drawRotatingArc(canvas, width);
        drawBounceAnimation(canvas, width);

        if (isFooter) {
            canvas.restore();
        }

        super.dispatchDraw(canvas);
    }

    /**
     * 弹性回弹动画，返回动画时长
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Returning 800 matches the animator's duration. animProgress runs from 0 to 1, and
        // drawBounceAnimation picks its phase from that value.
        showCircle = showArc = false;
        ValueAnimator animator = ValueAnimator.ofFloat(0,1); //属性动画
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(800);
        animator.start();

        return 800;

    }

    /**
     * 下拉/上拉的数字变化
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int pullHeight, int maxDragHeight) {
        // The pullHeight field stores the current offset, while the pullHeight parameter becomes
        // headerHeight. Once dragging starts, heightLocked stays true until onReleased() clears it. For
        // example, offset 300 and pullHeight 200 give waveOffset 80.
        this.pullHeight = offset;
        // When neither flag is set, only pullHeight changes; headerHeight and waveOffset are left
        // to the release animator.
        if (isDragging || this.heightLocked) {
            this.heightLocked = true;
            this.headerHeight = pullHeight;
            //限制水波扩散范围
            this.waveOffset = Math.max(offset - pullHeight, 0) * 0.8f;
        }
        invalidate();
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        this.refreshKernel = kernel;
    }

    /**
     * 松开刷新/释放加载的动画
     */
    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        // From here on, onMoving leaves waveOffset alone until a new drag, so the animator below
        // owns it. For height 300 the circle radius is 50.
        this.heightLocked = false; //动画开始解锁高度，允许最终状态回弹
        headerHeight = height;
        circleRadius = headerHeight/6f;
        DecelerateInterpolator interpolator = new DecelerateInterpolator(); //减速插值器

        // With waveOffset 80 and headerHeight 200, maxWave is min(64, 100) = 64 and the keyframes
        // are 80, 0, -64, 0, -25.6, 0. The bulge collapses, overshoots upward twice with shrinking
        // amplitude, and settles.
        final float maxWave = Math.min(waveOffset * 0.8F, headerHeight / 2F);  //限制峰值高度
        ValueAnimator animator = ValueAnimator.ofFloat(waveOffset,0, -maxWave, 0, -maxWave * 0.4f, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            float tailMaxown;            //记录每帧中心圆下移距离
            float lastProgress = 0;      //记录拖尾进度
            float stateStartHeight;      //记录状态改变时的高度
            int state =  0;              //记录状态
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //头部缩小动画
                float value = (float) animation.getAnimatedValue();

                // waveOffset is overwritten with value at the end of every unlocked frame, so here
                // it holds the previous frame's value and tailMaxown is the per-frame step. State
                // 1 begins on the first frame at or below zero.
                if(state == 0 && value <= 0){
                    state = 1;   //变更状态（第1关）
                    tailMaxown = Math.abs(value - waveOffset);
                }
                if(state == 1) { //第一关（拖尾）
                    // As value falls from 0 to -maxWave, progress climbs from 0 to 1 (value -32
                    // with maxWave 64 gives 0.5), and the circle rises above the bottom edge by
                    // |value|. The first frame where value climbs back makes progress drop, which
                    // ends the tail.
                    float progress = -value/maxWave;    //value<0时progress>0
                    lastProgress = progress;
                    if (progress >= tailProgress) {
                        tailProgress = progress;
                        circleCenterY = headerHeight + value;
                        tailMaxown = Math.abs(value - waveOffset);
                    } else {  //进入第二关
                        state = 2;   //变更状态（第2关）
                        tailProgress = 0;
                        showCircle = showWave = true;
                        stateStartHeight = circleCenterY;
                    }
                }
                if(state == 2) { //第2关拖拽中心圆下拉至非超出范围
                    // The circle rises at most one tailMaxown step per frame, but never lags the
                    // straight line from stateStartHeight to mid-height, driven by the whole
                    // animation's fraction. With start 160, header 200 and fraction 0.6 the target
                    // is 124, so a circle still at 145 jumps to 124.
                    if(circleCenterY > headerHeight/2){
                        //使用自定义动画,使中心圆线性下移至头部中心,防止下移速度过快
                        circleCenterY = Math.max(headerHeight/2, circleCenterY - tailMaxown);
                        float animProgress = animation.getAnimatedFraction();
                        float linearTarget = stateStartHeight+(headerHeight/2.0F-stateStartHeight)*animProgress;
                        if(circleCenterY > linearTarget){
                            circleCenterY = linearTarget;
                        }
                    }
                }
                //当状态已经是showWave,且头部高度小于波峰值
                if(showWave && value < waveOffset){
                    showArc = true;
                    showWave = false;
                    arcGrowing = true; //set arc from short to grow long
                    arcStartAngle = arcEndAngle = 90;
                }
                // While a new drag holds heightLocked, the state machine still advances, but
                // waveOffset and redraws are left to onMoving.
                if(!heightLocked) {
                    waveOffset = value;
                    invalidate();
                }
            }
        });

        animator.setInterpolator(interpolator);
        animator.setDuration(1000);
        animator.start();
    }

    /**
     * 绘制中心圆
     */
    protected void drawCenterCircle(Canvas canvas, int width) {
        if (showCircle) {
            canvas.drawCircle(width / 2f, circleCenterY, circleRadius, circlePaint);
            // progress is 1 at rest; for headerHeight 200 and waveOffset -25 it is 0.875, which
            // shapes the wave drawn under the circle.
            drawWave(canvas, width, (headerHeight + waveOffset)/headerHeight);
        }
    }

    /**
     * 绘制水波动画
     */
    protected void drawWave(Canvas canvas, int width, float progress) {
        if (showWave) {
            float y = headerHeight + waveOffset; //path.y
            float y1 = circleCenterY + circleRadius*progress/2; //start.y
            // The start point lies on the circle, since (x1-cx)² + (y1-cy)² = r²(1-p²/4) + r²p²/4
            // = r². With p = 1 it sits 30° below the horizontal. The path then bends to the line
            // at y and is mirrored about the centre.
            float x1 = (float) Math.sqrt(circleRadius * circleRadius * (1-progress * progress/4)) + width/2f; //start.x
            float controlX = width/2f + (circleRadius * 3 * (1- progress))/4; //control.x
            float endX = controlX + circleRadius;  //end.x
            //拼接波峰/波谷
            wavePath.reset();
            wavePath.moveTo(x1,y1);
            wavePath.quadTo(controlX, y, endX, y);
            wavePath.lineTo(width - endX , y);
            wavePath.quadTo(width - controlX, y, width - x1  , y1);
            canvas.drawPath(wavePath, circlePaint);
        }
    }

    /**
     * 弹性回弹动画
     */
    protected void drawBounceAnimation(Canvas canvas, int width) {
        if (animProgress > 0) {
            int originColor = arcPaint.getColor();
            //第一阶段：弹性光效：进度0~0.3
            if (animProgress < 0.3) {
                float bgX = width/2f;
                canvas.drawCircle(bgX, circleCenterY, circleRadius, circlePaint);

                // The ring grows from r + 2·stroke to r + 4·stroke while alpha fades from 255 to
                // 0; at 0.15 it is r + 3·stroke with alpha 127.
                float outRadius = (int) (circleRadius + arcPaint.getStrokeWidth() * 2 * (1 + animProgress/0.3f));
                arcPaint.setColor(ColorUtils.setAlphaComponent(originColor, (int) (255 * (1 - animProgress / 0.3f))));

                canvas.drawArc(new RectF(bgX - outRadius, circleCenterY - outRadius, bgX + outRadius, circleCenterY + outRadius), 0, 360, false, arcPaint);
            }
            //重置画笔
            arcPaint.setColor(originColor);
            //第二阶段：中心圆弹回中心
            if (animProgress >= 0.3 && animProgress < 0.7) {
                // The centre moves linearly from headerHeight/2 to headerHeight; progress 0.5 puts
                // it at 0.75·headerHeight. showWave is raised only for the drawWave call once the
                // circle is within 2r of the bottom, then cleared.
                float progress = (animProgress-0.3f)/0.4f;
                circleCenterY = (int) (headerHeight/2 + (headerHeight - headerHeight/2)*progress);

                canvas.drawCircle(width/2f, circleCenterY, circleRadius, circlePaint);
                if (circleCenterY >= headerHeight - 2*circleRadius) {
                    showWave = true;
                    drawWave(canvas, width,progress);
                }
            showWave = false;

            }
            //第三阶段：水波笑脸
            if (animProgress >= 0.7 && animProgress <= 1) {
                // The bump's ends slide out from centre−r to centre−3r while its control point
                // drops from r above the bottom edge to the edge itself, flattening it.
                float progress = (animProgress - 0.7f)/0.3f;
                int cx = (int) (width/2f  - circleRadius - circleRadius*2*progress);
                wavePath.reset();
                wavePath.moveTo(cx, headerHeight);
                wavePath.quadTo(width/2f, headerHeight - circleRadius*(1- progress), width - cx, headerHeight);
                canvas.drawPath(wavePath, circlePaint);
            }
        }
    }

    /**
     * 绘制旋转圆弧
     */
    protected void drawRotatingArc(Canvas canvas, int width) {
        if (showArc) {
            // While growing, the end advances 10° and the start 3° per frame, so the sweep gains
            // 7°; shrinking reverses this. From 90/90 the first frame gives 93/100, a sweep of 7.
            float outRadius = circleRadius + 2 * arcPaint.getStrokeWidth();
            arcStartAngle += arcGrowing ? 3 : 10;
            arcEndAngle += arcGrowing ? 10 : 3;

            arcStartAngle = arcStartAngle%360;
            arcEndAngle = arcEndAngle%360;

            int sweepAngle = arcEndAngle - arcStartAngle;
            if (sweepAngle < 0) {
                sweepAngle +=360;
            }

            canvas.drawArc(new RectF(width/2f- outRadius, circleCenterY -  outRadius, width/2f+ outRadius, circleCenterY+ outRadius), arcStartAngle,
                    sweepAngle, false, arcPaint);
            // Direction flips at 270° and at 10°, and invalidate keeps redrawing every frame while
            // showArc is set.
            if (sweepAngle >= 270) {
                arcGrowing = false;
            } else if (sweepAngle <= 10) {
                arcGrowing = true;
            }
            invalidate();
        }
    }

    /**
     * 绘制拖尾
     */
    protected void drawTail(Canvas canvas, int width) {
        if (tailProgress > 0) {
            // startX moves from centre−4r at progress 0 to centre−1.3r at 0.9. The curve's apex
            // sits r·progress above circleCenterY, half the control offset.
            float startX = width/2f - circleRadius*4 + 3* tailProgress*circleRadius;
            if (tailProgress < 0.9) {
                wavePath.reset();
                wavePath.moveTo(startX, circleCenterY);
                wavePath.quadTo(width/2f, circleCenterY - circleRadius* tailProgress*2, width - startX, circleCenterY);
                canvas.drawPath(wavePath, circlePaint);
            } else {
                canvas.drawCircle(width/2f, circleCenterY, circleRadius, circlePaint);
            }
        }
    }

    /**
     * 绘制背景
     */
    protected void drawHeaderBackground(Canvas canvas, int width, int height) {
        // Clamped to the drawing height so the background never extends past the current pull.
        float headerHeight = Math.min(this.headerHeight, height);
        if (waveOffset != 0) {
            wavePath.reset();
            wavePath.lineTo(width , 0 );
            wavePath.lineTo(width, headerHeight);
            // A quadratic's midpoint is (P0 + 2C + P2)/4, so a control point at headerHeight +
            // 2·waveOffset puts the edge's centre exactly waveOffset below headerHeight, or above
            // it when negative.
            wavePath.quadTo(width/2f, headerHeight + waveOffset*2, 0, headerHeight);
            wavePath.close();
            canvas.drawPath(wavePath, bgPaint);
        } else {
            canvas.drawRect(0, 0, width, headerHeight, bgPaint);
        }
    }


    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        // Only the first two colors are used: the first for the background, the second for the
        // circle and arc; an empty array changes nothing.
        if (colors.length > 0) {
            bgPaint.setColor(colors[0]);
            if (colors.length > 1) {
                circlePaint.setColor(colors[1]);
                arcPaint.setColor(colors[1]);
            }
        }
    }
}
