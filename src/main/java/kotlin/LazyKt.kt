/*
 * Chooses the Lazy implementation by thread-safety mode. The one-argument lazy, which EPlayer and
 * EPlayerManager use, always takes the synchronized variant.
 */
@file:JvmName("LazyKt")
@file:JvmMultifileClass

package kotlin

public fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> =
    when (mode) {
        LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazyImpl(initializer)
        LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazyImpl(initializer)
        LazyThreadSafetyMode.NONE -> UnsafeLazyImpl(initializer)
    }

public fun <T> lazy(initializer: () -> T): Lazy<T> = SynchronizedLazyImpl(initializer)
