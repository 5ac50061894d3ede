// Stand-in for MPAndroidChart (not served): the type of the renderer that draws a scatter point's shape.
package com.github.mikephil.charting.renderer.scatter;

public interface IShapeRenderer {
}
