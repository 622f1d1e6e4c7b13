/*
 * Pairs a ComputeLayer with a type code and an optional test file. setup runs the layer with
 * caller-given arguments. verify runs it with an identity matrix, compares the layer's output
 * tensor with reference values, and logs the results. After a comparison it writes the reference
 * values into the output and reads them back, so the following layers start from reference data.
 * release passes through to the layer.
 */
package compute;

import android.opengl.Matrix;
import android.util.Log;

import com.fenriro.utils.FileUtilsNN;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import app.gpu.ComputeLayer;
import app.gpu.HalfFloatUtils;
import compute3.Releasable;

public class Operation implements Releasable, ReleasableOperand {

    /**
     * The type code is 0 for CLEAR, 1 for INPUT, 2 for WORK and 3 for OUTPUT, per the labels in
     * verify.
     */
    public final int mOperationType;
    public final String mTitle;
    public final ComputeLayer layer;
    /**
     * Name of a float array file. It is looked up as given first, then under unit_test.
     */
    public String testFileName;
    public final float[] mExpected;


    /**
     * Runs the layer once with an identity matrix, then compares its output tensor with expected
     * values using a tolerance of 0.075. Mismatches are logged. Expected values are then written to
     * the output, and a failed read-back of them throws.
     */
    public void verify(final int index) {
        // Two-element arrays passed to dispatch; their contents are not read afterwards.
        final int[] input = new int[2];
        final int[] output = new int[2];
        final float[] matrix = new float[16];
        Matrix.setIdentityM(matrix,0);
        layer.dispatch(matrix, input,output);
        if (mExpected != null) {
            final float[] result = layer.operation.getOutput().read();
            double maxDelta = 0;
            for (int o = 0; o < result.length; o++) {
                maxDelta = Math.max(Math.abs(result[o] - mExpected[o]), maxDelta);
                if (!HalfFloatUtils.isClose(0.075, result[o], mExpected[o])) {
                    Log.e("DEVLOG8"," ASSERT FAILURE "+mTitle+" Compare Array element["+o+"]: was = " + result[o] + " exp = " + mExpected[o] );
                }
            }
        } else if (testFileName != null) {

            // Fall back to the unit test directory when the file is not found by its own name
            final float[] expectedArray = FileUtilsNN.loadFloatArrayOrNull(FileUtilsNN.loadFloatArrayOrNull(testFileName) == null
                    ? "unit_test" + File.separator + testFileName : testFileName);
            // If the file is found in neither place, there is no comparison and no overwrite.
            if (expectedArray != null) {

                // The output is read after the dispatch and before any overwrite.
                final float[] result = layer.operation.getOutput().read();

                // Input operation: the output is replaced with the file data and read back for checking
                if (mOperationType == 1) {
                    // For INPUT, the computed output is not compared; the file data simply becomes
                    // the output.
                    layer.operation.getOutput().write(expectedArray);
                    Log.d("DEVLOG8","[" + index + "] OPERATION INPUT. OUTPUT REPLACED WITH FILE = "+testFileName+" TYPE = "+layer.operation.getOutput());
                    final float[] readBack = layer.operation.getOutput().read();
                    // Only up to the shorter of the two lengths is compared, so longer tails are
                    // ignored.
                    for (int i =0;i < Math.min(readBack.length,expectedArray.length);i++) {
                        if (!HalfFloatUtils.isClose(0.075d,expectedArray[i],readBack[i])) {
                            throw new RuntimeException(" DEBUG Fault !!! set ["+i+"] = "+expectedArray[i]+" read ["+i+"] "+readBack[i]);
                        }
                    }
                    return;
                }


                String testType;

                // Maps the code to a log label. An unknown code throws before any comparison.
                switch (mOperationType) {
                    case 0: testType = "CLEAR"; break;
                    case 1: testType = "INPUT"; break;
                    case 2: testType = "WORK"; break;
                    case 3: testType = "OUTPUT"; break;
                    default: throw new RuntimeException("UNKNOWN Operation = "+mOperationType);
                }




                Log.d("DEVLOG8","["+index+"] OPERATION "+testType+" FILE = "+testFileName+" Started  result.length = "+result.length);


                boolean allOK = true;
                int firstFault = -1;
                // Stops at the first element outside the tolerance, and that index drives the
                // context log below.
                for (int i = 0; i < Math.min(result.length, expectedArray.length); i++) {
                    if (!HalfFloatUtils.isClose(0.075d, result[i], expectedArray[i])) {
                        allOK = false;
                        firstFault = i;
                        break;
                    }
                }
                if (firstFault >= 0) {
                    // The window runs from five before the fault to ten after it, clipped to both
                    // arrays. A fault at 3 with 100 elements logs indices 0..12.
                    final int start = Math.max(0, firstFault - 5);
                    final int end = Math.min(Math.min(result.length, expectedArray.length), firstFault + 10);
                    Log.w("DEVLOG8","["+ index +"] OP = "+testType+" FIRST DELTA ON ["+firstFault+"]: was = " + result[firstFault] + " exp = " + expectedArray[firstFault] );
                    for (int i = start; i < end; i++) {
                        Log.w("DEVLOG8","["+ index +"] OP = "+testType+" Compare Array element["+i+"]: was = " + result[i] + " exp = " + expectedArray[i] );
                    }
                }
                // The maximum absolute difference over the compared prefix is logged with the
                // result.
                double maxDelta = 0;
                for (int o = 0; o < Math.min(result.length, expectedArray.length); o++) {
                    maxDelta = Math.max(Math.abs(result[o] - expectedArray[o]), maxDelta);
                }
                if (allOK) {
                    Log.d("DEVLOG8", "["+ index+"] OPERATION = " + testType + " FILE = " + testFileName + " OK !!  MaxDelta = " + String.format(Locale.ENGLISH, "%8f", maxDelta) + "  " + maxDelta);
                } else {
                    Log.e("DEVLOG8", "["+ index+"] OPERATION = " + testType + " FILE = " + testFileName + " FAILED !!  MaxDelta = " + String.format(Locale.ENGLISH, "%8f", maxDelta) + "  " + maxDelta);
                }

                // The expected data overwrites this operation's output, so anything that reads
                // this tensor afterwards sees the file values; a failed write throws.
                layer.operation.getOutput().write(expectedArray);
                // The read-back confirms that the tensor holds the file values within 0.075.
                final float[] readBack = layer.operation.getOutput().read();
                for (int i =0;i < Math.min(readBack.length,expectedArray.length); i++) {
                    if (!HalfFloatUtils.isClose(0.075d, expectedArray[i], readBack[i])) {
                        throw new RuntimeException(" DEBUG Fault !!! set ["+i+"] = "+expectedArray[i]+" read ["+i+"] "+readBack[i]);
                    }
                }



            }
        }
    }

    /**
     * The title and the expected array are always null from this constructor.
     */
    public Operation(final int operationType, final ComputeLayer computeLayer, final String testFile) {
        this.mOperationType = operationType;
        this.mTitle = null;
        this.layer = computeLayer;
        this.testFileName = testFile;
        this.mExpected = null;
    }

    /**
     * Dispatches once with the given arguments, with no checking.
     */
    public void setup(final float[] matrix, final int[] input,final int[] output) {
        layer.dispatch(matrix, input,output);
    }

    @Override
    public void release() {
        layer.release();
    }

    @Override
    public String toString() {
        return "Operation{" +
                "mTitle='" + mTitle + '\'' +
                ", mOperation=" + layer +
                ", mTestFileName='" + testFileName + '\'' +
                ", mExpected=" + Arrays.toString(mExpected) +
                '}';
    }
}
