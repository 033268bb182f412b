/*
 * Declares an empty helper class with no members or behaviour.
 */
package com.weltetra.effectstools.helper

class ExtractExamHelper
