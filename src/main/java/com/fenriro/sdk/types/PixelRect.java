/*
 * Holds a pixel rectangle fixed at construction and prints it as name=value pairs.
 */
package com.fenriro.sdk.types;

import app.graph.GraphOps;

/**
 * A rectangle in pixels: its top-left corner and its size. Set only in the constructor.
 */
public final class PixelRect {
    public final int x;
    public final int y;
    public final int w;
    public final int h;

    /**
     * No checks are made: negative or zero sizes are stored as given.
     */
    public PixelRect(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    @Override
    public String toString() {
        // The builder starts from the PixelRect{ prefix; each field follows as name=value,
        // separated by commas, then a closing brace.
        StringBuilder builder = GraphOps.newStringBuilder("PixelRect{");
        builder.append("x=");
        builder.append(this.x);

        builder.append(",");
        builder.append("y=");
        builder.append(this.y);

        builder.append(",");
        builder.append("w=");
        builder.append(this.w);

        builder.append(",");
        builder.append("h=");
        builder.append(this.h);

        builder.append("}");
        return builder.toString();
    }
}
