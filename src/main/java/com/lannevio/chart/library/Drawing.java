/*
 * Immutable pair of a drawing type and a colour with no setters; since the constructor is private,
 * create() is the only way in and always uses green.
 */
package com.lannevio.chart.library;

import android.graphics.Color;

public class Drawing
{
    private DrawingType type;
    private int color;
    
    private Drawing(DrawingType type, int color)
    {
        this.type = type;
        this.color = color;
    }
    
    public static Drawing create(DrawingType type)
    {
        return new Drawing(type, Color.GREEN);
    }
    
    public int getColor()
    {
        return this.color;
    }
    
    public DrawingType getType()
    {
        return this.type;
    }
}
