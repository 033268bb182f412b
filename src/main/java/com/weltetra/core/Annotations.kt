package com.weltetra.core

/** Marks the click handler that ClickBind wires to the ids and views of a ClickListener. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class OnClick

/** A field WRouter fills from the route's arguments, under value or else the field's name. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class RouterArg(val value: String = "")
