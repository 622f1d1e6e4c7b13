/*
 * Holds a compute shader's workgroup size and workgroup counts for each of the three axes.
 * toLayoutDeclaration turns the workgroup size into the GLSL input layout line. logCompute writes
 * the requested extent, the invocation count and the coverage per axis to the log. Nothing is
 * checked here; the caller supplies consistent values.
 */
package compute;

import android.util.Log;

public class ComputeSize {

    /**
     * Local workgroup size per axis. Only Z is clamped, so X and Y keep whatever the caller
     * passes.
     */
    public int mLayoutSizeX;
    public int mLayoutSizeY;
    public int mLayoutSizeZ;

    /**
     * Workgroup count per axis; these values are stored unchanged.
     */
    public int mDispatchSizeX;
    public int mDispatchSizeY;
    public int mDispatchSizeZ;

    public ComputeSize(final int mLayoutSizeX, final int mLayoutSizeY, final int mLayoutSizeZ, final int mDispatchSizeX, final int mDispatchSizeY, final int mDispatchSizeZ) {
        this.mLayoutSizeX = mLayoutSizeX;
        this.mLayoutSizeY = mLayoutSizeY;
        // A Z of 0 or less becomes 1, so (8, 8, 0) yields local_size_z = 1 and the declaration
        // never holds a zero size.
        this.mLayoutSizeZ = Math.max(mLayoutSizeZ,1);
        this.mDispatchSizeX = mDispatchSizeX;
        this.mDispatchSizeY = mDispatchSizeY;
        this.mDispatchSizeZ = mDispatchSizeZ;
    }

    /**
     * Coverage per axis is layout times dispatch, for example 8*4=32. The invocation product is
     * only printed beside maxInvocations, never compared with it.
     */
    public void logCompute(final int w, final int h, final int depth, final int maxInvocations) {
        Log.w("DEVLOG5"," --------------------------------------- ");
        Log.w("DEVLOG5"," INCOME   ["+w+","+h+","+depth+"]" );
        Log.w("DEVLOG5"," Layout   [" + mLayoutSizeX + "," + mLayoutSizeY + "," + mLayoutSizeZ + "] = " + mLayoutSizeX * mLayoutSizeY * mLayoutSizeZ + " MAX = "+ maxInvocations  );
        Log.w("DEVLOG5"," Dispatch ["+mDispatchSizeX+","+mDispatchSizeY+","+mDispatchSizeZ+"] ");
        Log.w("DEVLOG5"," RESULT   ["+mLayoutSizeX+"*"+mDispatchSizeX+"="+mLayoutSizeX*mDispatchSizeX+","+mLayoutSizeY+"*"+mDispatchSizeY+"="
                +mLayoutSizeY*mDispatchSizeY+","+mLayoutSizeZ+"*"+mDispatchSizeZ+"="+mLayoutSizeZ*mDispatchSizeZ+"]");

    }


    /**
     * For example, (16, 4, 1) produces 'layout (local_size_x = 16, local_size_y = 4, local_size_z
     * = 1) in;'.
     */
    public String toLayoutDeclaration() {
        return "layout (local_size_x = " + mLayoutSizeX + ", local_size_y = " + mLayoutSizeY + ", local_size_z = " + mLayoutSizeZ + ") in;";
    }

    @Override
    public String toString() {
        return "ComputeSize{" +
                "mLayoutSizeX=" + mLayoutSizeX +
                ", mLayoutSizeY=" + mLayoutSizeY +
                ", mLayoutSizeZ=" + mLayoutSizeZ +
                ", mDispatchSizeX=" + mDispatchSizeX +
                ", mDispatchSizeY=" + mDispatchSizeY +
                ", mDispatchSizeZ=" + mDispatchSizeZ +
                '}';
    }
}
