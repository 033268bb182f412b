/*
 * Fold step that adds each element to the accumulated context. A CopyableThreadContextElement
 * whose key also appears in copyRef is merged with that entry, and the entry is removed from
 * copyRef.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CopyableThreadContextElement

class CopyContextFunction2(
  val copyRef: Ref.ObjectRef<CoroutineContext>,
  val useCopy: Boolean) : Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
  override fun invoke(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
    if (element !is CopyableThreadContextElement<*>) return acc + element
    val newElement: CoroutineContext
    val originalElement = copyRef.element[element.key]
    if (originalElement == null) {
      // With no match in copyRef, useCopy decides between a child copy and the same instance.
      newElement = if (useCopy) element.copyForChild() else element
    } else {
      // Also present in the referenced context: remove it there and use the merged element.
      copyRef.element = copyRef.element.minusKey(element.key)
      newElement = element.mergeForChild(originalElement)
    }
    return acc + newElement
  }
}
