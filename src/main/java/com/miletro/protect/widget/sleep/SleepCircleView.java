/*
 * Draws a ring chart of four sleep stages, with a labelled leader line for each stage and the
 * total sleep time in the middle. setDistribution turns four shares into sweep angles and
 * whole-number percents, setTotalSleepTime splits a decimal hour count into hour and minute
 * strings, and setCircleWidth sets the ring thickness. Each of these setters calls invalidate, so
 * onDraw repaints from the shared fields. onDraw recomputes the geometry from the current view
 * size on every pass. It fills the sectors clockwise from 12 o'clock, passes each sector's
 * outer-edge midpoint to drawLabel, then covers the centre with a white disc and writes the
 * duration on it.
 */
package com.miletro.protect.widget.sleep;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.miletro.protect.R;

public class SleepCircleView extends View {
    // Arc-related properties
    private Paint arcPaint;
    /**
     * Fills the whole disc behind the sectors, so it is what shows when every angle is zero.
     */
    private int backgroundColor = Color.parseColor("#BBDEFB");
    private int deepColor = Color.parseColor("#1565C0");
    private int lightColor = Color.parseColor("#BBDEFB");
    private int awakeColor = Color.parseColor("#FFFF00");
    private int remColor = Color.parseColor("#5C96D8");
    private Paint percentPaint;
    private int textColor = Color.parseColor("#666666");
    private CharSequence placeholder = "";
    private float centerX;
    private float centerY;
    private float radius;
    private float innerRadius;
    /**
     * Sweep angles in degrees, written only by setDistribution: together they make 360, or all
     * four are 0.
     */
    private float deepAngle = 0;
    private float lightAngle = 0;
    private float awakeAngle = 0;
    private float remAngle = 0;

    private static final int greyColor = Color.parseColor("#666666");
    private Paint labelPaint;
    private Paint subLabelPaint;

    /**
     * Built-in texts, kept when the matching XML attribute is absent.
     */
    private String deepLabel = "深睡";
    private String lightLabel = "浅睡";
    private String awakeLabel = "清醒";
    private String remLabel = "快速眼动期";

    private TextPaint textPaint;
    private Path path;
    /**
     * 0 means unset; onDraw then makes the inner radius half the outer radius.
     */
    private float circleWidth = 0; // width of the ring
    /**
     * Pixel sizes for drawLabel: the dot is pushed pointInset outward from the arc, the first
     * offsets lengthen the first leader leg and the second offsets the second leg. textSize only
     * sets percentPaint, whose font height spaces the two label lines.
     */
    private float dotRadius = 6f;
    private float textSize = 24f;
    private float firstOffsetX = 20f;
    private float firstOffsetY = 20f;
    private float secondOffsetX = 100f;
    private float secondOffsetY = 20f;
    private float pointInset = 10f;
    
    /**
     * Shares of the total in the range 0–100. setDistribution leaves them as they were when the
     * total is not positive, but onDraw prints a percent only for a sector with a positive angle.
     */
    private float deepPercent = 0;
    private float lightPercent = 0;
    private float awakePercent = 0;
    private float remPercent = 0;
    
    /**
     * Filled by setTotalSleepTime. Until it runs these stay empty and noHours stays false, so
     * onDraw draws no centre text.
     */
    private String hourValue = "";
    private String hourUnit = "";
    private String minuteValue = "";
    private String minuteUnit = "";
    private boolean noHours = false;
    public SleepCircleView(Context context) {
        super(context);
        initPaints(context);
    }

    public SleepCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // recycle sits in finally, so the array is released even if a lookup throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SleepCircleView);

        try {
            // Retrieve custom attributes
            backgroundColor = typedArray.getColor(R.styleable.SleepCircleView_unMonitoredColor, backgroundColor);
            deepColor = typedArray.getColor(R.styleable.SleepCircleView_deepSleepColor, deepColor);
            lightColor = typedArray.getColor(R.styleable.SleepCircleView_unMonitoredColor, lightColor);
            awakeColor = typedArray.getColor(R.styleable.SleepCircleView_awakeSleepColor, awakeColor);
            remColor = typedArray.getColor(R.styleable.SleepCircleView_remSleepColor, remColor);
            textColor = typedArray.getColor(R.styleable.SleepCircleView_remSleepTextColor, Color.parseColor("#666666"));
            // A missing attribute gives null, so the built-in label is used instead.
            deepLabel = typedArray.getString(R.styleable.SleepCircleView_deepSleepTxt) != null ? 
                       typedArray.getString(R.styleable.SleepCircleView_deepSleepTxt) : "深睡";
            lightLabel = typedArray.getString(R.styleable.SleepCircleView_lightSleepTxt) != null ? 
                       typedArray.getString(R.styleable.SleepCircleView_lightSleepTxt) : "浅睡";
            awakeLabel = typedArray.getString(R.styleable.SleepCircleView_awakeSleepTxt) != null ? 
                       typedArray.getString(R.styleable.SleepCircleView_awakeSleepTxt) : "清醒";
            remLabel = typedArray.getString(R.styleable.SleepCircleView_remSleepTxt) != null ? 
                       typedArray.getString(R.styleable.SleepCircleView_remSleepTxt) : "快速眼动期";
            // Read as an integer (default 100) and used as the horizontal part of the second
            // leader leg.
            secondOffsetX = typedArray.getInt(R.styleable.SleepCircleView_sleepDataStartPoint, 100); // Default value
        } finally {
            typedArray.recycle(); // Recycle the TypedArray
        }

        // Runs after the attributes are read, so percentPaint takes the textColor set in XML.
        initPaints(context);
    }

    private void initPaints(Context context) {
        // Initialize paints
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.FILL);

        // percentPaint draws the dots and leader lines.
        percentPaint  = new Paint(Paint.ANTI_ALIAS_FLAG);
        percentPaint .setTextSize(textSize);
        percentPaint .setColor(textColor);
        percentPaint .setStrokeWidth(2.0f);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        textPaint.density = context.getResources().getDisplayMetrics().density;
        textPaint.setTypeface(Typeface.DEFAULT);

        path = new Path();

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(greyColor);
        // The label sizes are in sp, so they follow the user's font scale.
        labelPaint.setTextSize(spToPx(context, 16));

        subLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        subLabelPaint.setColor(Color.parseColor("#333333"));
        subLabelPaint.setTextSize(spToPx(context, 18));
    }

    /**
     * Normalises by the sum, so the inputs need not add up to 100. For example, 2, 5, 1, 2 gives a
     * total of 10: deep is 72°, light 180°, awake 36° and REM 72°, with percents 20, 50, 10 and
     * 20.
     */
    public void setDistribution(float deepPercentage, float lightPercentage, float awakePercentage, float remPercentage) {
        // Sum of all stages
        float totalPercentage = deepPercentage + lightPercentage + awakePercentage + remPercentage;
        
        // If total is 0 or negative, set all angles to 0
        if (totalPercentage <= 0) {
            // This branch also avoids dividing by a zero total.
            deepAngle = 0;
            lightAngle = 0;
            awakeAngle = 0;
            remAngle = 0;
        } else {
            // Calculate angles based on percentages
            deepAngle = (deepPercentage / totalPercentage) * 360;
            lightAngle = (lightPercentage / totalPercentage) * 360;
            awakeAngle = (awakePercentage / totalPercentage) * 360;
            remAngle = (remPercentage / totalPercentage) * 360;
            
            // Update percentage values
            deepPercent = (deepPercentage / totalPercentage) * 100;
            lightPercent = (lightPercentage / totalPercentage) * 100;
            awakePercent = (awakePercentage / totalPercentage) * 100;
            remPercent = (remPercentage / totalPercentage) * 100;
        }
        
        invalidate();; // Trigger re-drawing
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Update center coordinates
        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;

        // Two thirds of the shorter half-side leaves room for the labels. For a 600×400 view:
        // centre (300, 200), radius 132, default inner radius 66.
        radius = Math.min(centerX, centerY) * 0.66f;

        // Calculate innerRadius based on circleWidth, or half the radius when it is not set
        if (circleWidth > 0) {
            innerRadius = radius - circleWidth;
        } else {
            innerRadius = radius / 2f;
        }
        // Keep the inner circle from getting too small
        float minInnerRadius = Math.min(centerX, centerY) * 0.3f;
        if (innerRadius < minInnerRadius) {
            innerRadius = minInnerRadius;
        }

        // Draw background
        RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        arcPaint.setColor(backgroundColor);
        canvas.drawCircle(centerX, centerY, radius, arcPaint);

        // -90° is 12 o'clock, and Android arc angles grow clockwise.
        float startAngle = -90;

        // Draw deep sleep sector
        if (deepAngle > 0) {
            arcPaint.setColor(deepColor);
            // useCenter true draws pie wedges; the white disc drawn later hollows them into a
            // ring.
            canvas.drawArc(oval, startAngle, deepAngle, true, arcPaint);
        }

        // Mid-angles are taken in drawing order (deep, awake, light, REM) and are used only for
        // sectors with a positive angle.
        float deepSleepCenterAngle = startAngle + deepAngle / 2;
        startAngle += deepAngle;

        // Draw awake sector
        if (awakeAngle > 0) {
            arcPaint.setColor(awakeColor);
            canvas.drawArc(oval, startAngle, awakeAngle, true, arcPaint);
        }

        float wakeSleepCenterAngle = startAngle + awakeAngle / 2;
        startAngle += awakeAngle;

        // Draw light sleep sector
        if (lightAngle > 0) {
            arcPaint.setColor(lightColor);
            canvas.drawArc(oval, startAngle, lightAngle, true, arcPaint);
        }

        float lightSleepCenterAngle = startAngle + lightAngle / 2;
        startAngle += lightAngle;

        // Draw REM sector
        if (remAngle > 0) {
            arcPaint.setColor(remColor);
            canvas.drawArc(oval, startAngle, remAngle, true, arcPaint);
        }

        float remSleepCenterAngle = startAngle + remAngle / 2;

        // Calculate points for labels and lines
        if (deepAngle > 0) {
            // The point on the outer edge at the sector's mid-angle; its position relative to the
            // centre picks drawLabel's quadrant.
            float deepSleepX = (float) (centerX + radius * Math.cos(Math.toRadians(deepSleepCenterAngle)));
            float deepSleepY = (float) (centerY + radius * Math.sin(Math.toRadians(deepSleepCenterAngle)));

            // Rounds to a whole percent (19.6 becomes "20%"), so the shown values may not add up
            // to 100.
            String subLabel = String.format("%.0f%%", deepPercent);
            drawLabel(canvas, deepLabel, subLabel, deepSleepX, deepSleepY, percentPaint);
        }

        if (awakeAngle > 0) {
            float awakeSleepX = (float) (centerX + radius * Math.cos(Math.toRadians(wakeSleepCenterAngle)));
            float awakeSleepY = (float) (centerY + radius * Math.sin(Math.toRadians(wakeSleepCenterAngle)));

            String subLabel = String.format("%.0f%%", awakePercent);
            drawLabel(canvas, awakeLabel, subLabel, awakeSleepX, awakeSleepY, percentPaint );
        }

        if (lightAngle > 0) {
            float lightSleepX = (float) (centerX + radius * Math.cos(Math.toRadians(lightSleepCenterAngle)));
            float lightSleepY = (float) (centerY + radius * Math.sin(Math.toRadians(lightSleepCenterAngle)));

            String subLabel = String.format("%.0f%%", lightPercent);
            drawLabel(canvas, lightLabel, subLabel, lightSleepX, lightSleepY, percentPaint );
        }

        if (remAngle > 0) {
            float remSleepX = (float) (centerX + radius * Math.cos(Math.toRadians(remSleepCenterAngle)));
            float remSleepY = (float) (centerY + radius * Math.sin(Math.toRadians(remSleepCenterAngle)));

            String subLabel = String.format("%.0f%%", remPercent);
            drawLabel(canvas, remLabel, subLabel, remSleepX, remSleepY, percentPaint );
        }

        // Draw inner circle
        arcPaint.setColor(Color.WHITE); // White for inner circle
        canvas.drawCircle(centerX, centerY, innerRadius, arcPaint);

        // Draw total sleep time text in the center (split hour/minute)
        if (noHours || !hourValue.isEmpty() && !minuteValue.isEmpty()) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;

            // These paints are rebuilt on each frame, with sizes in dp.
            TextPaint bigPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
            bigPaint.setTextSize(dpToPx(getContext(), 32));
            bigPaint.setTypeface(Typeface.DEFAULT_BOLD);
            bigPaint.setColor(Color.parseColor("#333333"));

            TextPaint smallPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
            smallPaint.setTextSize(dpToPx(getContext(), 20));
            smallPaint.setTypeface(Typeface.DEFAULT);
            smallPaint.setColor(Color.parseColor("#666666"));

            float hourWidth = (noHours ? 0 : bigPaint.measureText(hourValue));
            float hourUnitWidth = (noHours ? 0 : smallPaint.measureText(hourUnit));
            float minuteWidth = bigPaint.measureText(minuteValue);
            float minuteUnitWidth = smallPaint.measureText(minuteUnit);
            float total = hourWidth + hourUnitWidth + minuteWidth + minuteUnitWidth;

            // Shrink the text horizontally so it fits inside the inner circle
            float maxAllowed = innerRadius * 2 - dpToPx(getContext(), 5);
            float scale = 1f;
            if (total > maxAllowed && maxAllowed > 0) {
                scale = Math.max(maxAllowed / total, 0.6f);
            }
            bigPaint.setTextScaleX(scale);
            smallPaint.setTextScaleX(scale);

            // setTextScaleX narrows the drawn glyphs by the same factor, so the measured widths
            // times scale are used both to centre the row and to advance the cursor.
            float scaledTotal = total * scale;
            float startX = cx - scaledTotal / 2f;
            Paint.FontMetrics bigFm = bigPaint.getFontMetrics();
            smallPaint.getFontMetrics();
            // The ascent is negative, so this baseline centres the big digits vertically on cy;
            // the unit text shares the baseline and lines up with the bottom of the digits.
            float bigBaseline = cy - (bigFm.ascent + bigFm.descent) / 2f;

            float cursor = startX;
            if (!noHours) {
                canvas.drawText(hourValue, cursor, bigBaseline, bigPaint);
                // The cursor advances by the scaled width of each piece, so the hour, its unit,
                // the minutes and their unit sit edge to edge.
                cursor += hourWidth * scale;
                canvas.drawText(hourUnit, cursor, bigBaseline, smallPaint);
                cursor += hourUnitWidth * scale;
            }

            canvas.drawText(minuteValue, cursor, bigBaseline, bigPaint);
            cursor += minuteWidth * scale;
            canvas.drawText(minuteUnit, cursor, bigBaseline, smallPaint);
        }

    }

    /**
     * Ring thickness in pixels. A value of 0 or less falls back to half the radius, and onDraw
     * still applies the minimum inner radius.
     */
    public void setCircleWidth(int width) {
        this.circleWidth = width;
        invalidate();; // Trigger re-drawing
    }

    /**
     * Chooses a quadrant from where the arc point lies relative to the centre, and places the dot
     * pointInset outward from it diagonally. It then draws a two-leg leader line, dot → (x2,y2) →
     * (x1,y1), with the stage name above the line's end and the percent below. The percentPaint
     * parameter shadows the field of the same name.
     */
    private void drawLabel(Canvas canvas, String label, String subLabel, float lineVertex1X, float lineVertex1Y,Paint percentPaint) {
        if (TextUtils.isEmpty(label) && TextUtils.isEmpty(subLabel)) {
            return;
        }
        
        float dotX, dotY;
        float x1, y1;
        float x2, y2;

        // Check quadrant and calculate coordinates
        if (lineVertex1X <= centerX && lineVertex1Y <= centerY) { // Top-left
            dotX = lineVertex1X - pointInset;
            dotY = lineVertex1Y - pointInset;
            // With the defaults, the first leg ends 70px left and 40px up from the dot, and the
            // second ends 240px left at the same height. The second leg is level because
            // firstOffsetY equals secondOffsetY.
            x2 = dotX-firstOffsetX-50;
            y2 = dotY-firstOffsetY-20;
            x1 = dotX-secondOffsetX-140;
            y1 = dotY-secondOffsetY-20;
        } else if (lineVertex1X < centerX && lineVertex1Y > centerY) { // Bottom-left
            dotX = lineVertex1X - pointInset;
            dotY = lineVertex1Y + pointInset;
            x2 = dotX-firstOffsetX-50;
            y2 = dotY+firstOffsetY+20;
            x1 = dotX-secondOffsetX-140;
            y1 = dotY+secondOffsetY+20;
        } else if (lineVertex1X > centerX && lineVertex1Y < centerY) { // Top-right
            dotX = lineVertex1X + pointInset;
            dotY = lineVertex1Y - pointInset;
            x2 = dotX+firstOffsetX+50;
            y2 = dotY-firstOffsetY-20;
            x1 = dotX+secondOffsetX+140;
            y1 = dotY-secondOffsetY-20;
        } else { // Bottom-right
            dotX = lineVertex1X + pointInset;
            dotY = lineVertex1Y + pointInset;

            x2 = dotX + firstOffsetX + 50;
            y2 = dotY + firstOffsetY + 20;
            x1 = dotX + secondOffsetX + 140;
            y1 = dotY + secondOffsetY + 20;
        }

        // Draw components
        canvas.drawCircle(dotX, dotY, dotRadius, percentPaint);//小圆点
        canvas.drawLine(dotX, dotY, x2, y2, percentPaint);
        canvas.drawLine(x2, y2, x1, y1, percentPaint);

        // Measure text width and height
        float textWidth1 = labelPaint.measureText(label);
        float textWidth2 = subLabelPaint.measureText(subLabel);

        // Labels on the right side start from the bend of the line
        if (!(dotX <= centerX && dotY <= centerY) && !(dotX < centerX && dotY > centerY)) {
            x1 = x2 + Math.max(textWidth1, textWidth2) / 2;
        }

        Paint.FontMetrics fontMetrics = percentPaint.getFontMetrics();
        // Spacing comes from percentPaint's font height, not from the paints the labels are drawn
        // with. The name's baseline sits 18px above the line end, and the percent's baseline sits
        // a font height plus 18px below it.
        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        float y3 = y1 - 18;
        float y4 = y1 + textHeight + 18;

        // Draw labels
        if (!TextUtils.isEmpty(label)) {
            // Each text is centered in a column as wide as the wider of the two, as measured with
            // the paint it is drawn with.
            float xLabel = x1 + (Math.max(textWidth1, textWidth2) - textWidth1) / 2;
            canvas.drawText(label, xLabel, y3, labelPaint);
        }
        if (!TextUtils.isEmpty(subLabel)) {
            float xSubLabel = x1 + (Math.max(textWidth1, textWidth2) - textWidth2) / 2;
            canvas.drawText(subLabel, xSubLabel, y4, subLabelPaint);
        }
    }
    /**
     * Takes hours as a decimal. For example, 7.5 gives 7 and 30. 1.995 rounds to 60 minutes and
     * becomes 2 and 0. 0.4 gives minutes only, "24". A negative value is clamped and shows "0"
     * minutes.
     */
    public void setTotalSleepTime(double totalSleepTime) {
        if (totalSleepTime < 0) {
            totalSleepTime = 0;
        }
        int hours = (int) totalSleepTime;
        int minutes = (int) Math.round((totalSleepTime - hours) * 60);
        if (minutes >= 60) {
            hours++;
            minutes = 0;
        }
        // 一旦小时为 0，则只显示分钟，隐藏小时
        if (hours == 0) {
            noHours = true;
            hourValue = "";
            hourUnit = "";
            minuteValue = String.valueOf(minutes);
            minuteUnit = "分";
        } else {
            noHours = false;
            hourValue = String.valueOf(hours);
            hourUnit = "时";
            minuteValue = String.valueOf(minutes);
            minuteUnit = "分";
        }
        invalidate();
    }

    /**
     * Converts using the display metrics; the sp version below also applies the user's font scale.
     */
    private float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

}
