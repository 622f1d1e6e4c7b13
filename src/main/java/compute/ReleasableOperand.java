/*
 * A marker interface that adds nothing to Releasable. Operation implements both.
 */
package compute;

import compute3.Releasable;

public interface ReleasableOperand extends Releasable {



}
