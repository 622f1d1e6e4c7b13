package compute;

import io.Releasable;

/**
 * Adds nothing to Releasable and serves only as a distinct type.
 */
public interface ReleasableOperand extends Releasable {



}
