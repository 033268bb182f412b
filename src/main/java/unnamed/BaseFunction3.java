/*
 * Gives three-argument Kotlin functions an abstract base with no members of its own, so subclasses
 * supply invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public abstract class BaseFunction3 implements Function3 {}
