/*
 * Abstract base that declares Function0 without implementing invoke, leaving that to subclasses.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public abstract class BaseFunction0 implements Function0 {
}
