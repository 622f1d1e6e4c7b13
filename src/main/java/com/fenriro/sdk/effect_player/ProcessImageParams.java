/*
 * Carries two acne-processing options: a flag that turns it on and a list of user-chosen pixel
 * rectangles, with a toString that prints both.
 */
package com.fenriro.sdk.effect_player;

import app.graph.GraphOps;

import com.fenriro.sdk.types.PixelRect;

import java.util.ArrayList;

public final class ProcessImageParams {
    public final boolean acneProcessing;
    public final ArrayList<PixelRect> acneUserAreas;

    /**
     * The list reference is stored as passed, not copied, so the caller's later changes show
     * through the field and the getter despite final; a null list stays null and prints as null.
     */
    public ProcessImageParams(boolean acneProcessing, ArrayList<PixelRect> acneUserAreas) {
        this.acneProcessing = acneProcessing;
        this.acneUserAreas = acneUserAreas;
    }

    public boolean getAcneProcessing() {
        return this.acneProcessing;
    }

    public ArrayList<PixelRect> getAcneUserAreas() {
        return this.acneUserAreas;
    }

    @Override
    public String toString() {
        StringBuilder builder = GraphOps.newStringBuilder("ProcessImageParams{");
        builder.append("acneProcessing=");
        builder.append(this.acneProcessing);

        builder.append(",");
        builder.append("acneUserAreas=");
        builder.append(this.acneUserAreas);

        builder.append("}");
        return builder.toString();
    }
}
