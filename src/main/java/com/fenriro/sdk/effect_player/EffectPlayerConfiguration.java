/*
 * Immutable holder of effect player settings: two int dimensions, an NnMode, a FaceSearchMode and
 * two boolean flags. The constructor sets every field once, and each one is readable both as a
 * public final field and through a getter returning the same value; toString renders all six.
 */
package com.fenriro.sdk.effect_player;

import app.graph.GraphOps;

import com.fenriro.sdk.recognizer.FaceSearchMode;

public final class EffectPlayerConfiguration {
    public final int fxWidth;
    public final int fxHeight;
    public final NnMode nnEnable;
    public final FaceSearchMode faceSearch;
    public final boolean jsDebuggerEnable;
    public final boolean manualAudio;

    /**
     * Arguments are stored unchanged with no checks, so zero or negative sizes and null modes are
     * kept exactly as given.
     */
    public EffectPlayerConfiguration(int fxWidth, int fxHeight, NnMode nnEnable, FaceSearchMode faceSearch, boolean jsDebuggerEnable, boolean manualAudio) {
        this.fxWidth = fxWidth;
        this.fxHeight = fxHeight;
        this.nnEnable = nnEnable;
        this.faceSearch = faceSearch;
        this.jsDebuggerEnable = jsDebuggerEnable;
        this.manualAudio = manualAudio;
    }

    public FaceSearchMode getFaceSearch() {
        return this.faceSearch;
    }

    public int getFxHeight() {
        return this.fxHeight;
    }

    public int getFxWidth() {
        return this.fxWidth;
    }

    public boolean getJsDebuggerEnable() {
        return this.jsDebuggerEnable;
    }

    public boolean getManualAudio() {
        return this.manualAudio;
    }

    public NnMode getNnEnable() {
        return this.nnEnable;
    }

    @Override
    public String toString() {
        // Fields follow in declaration order as name=value, separated by commas with no spaces; a
        // null mode is appended by StringBuilder as the text null.
        StringBuilder builder = GraphOps.newStringBuilder("EffectPlayerConfiguration{");
        builder.append("fxWidth=");
        builder.append(this.fxWidth);

        builder.append(",");
        builder.append("fxHeight=");
        builder.append(this.fxHeight);

        builder.append(",");
        builder.append("nnEnable=");
        builder.append(this.nnEnable);

        builder.append(",");
        builder.append("faceSearch=");
        builder.append(this.faceSearch);

        builder.append(",");
        builder.append("jsDebuggerEnable=");
        builder.append(this.jsDebuggerEnable);

        builder.append(",");
        builder.append("manualAudio=");
        builder.append(this.manualAudio);

        builder.append("}");
        return builder.toString();
    }
}
