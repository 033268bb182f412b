/*
 * Groups event types; VideoTemp wraps a single EffectTemp value.
 */
package com.weltetra.effectstools

import com.weltetra.effectstools.model.EffectTemp

class Event {
    data class VideoTemp(val temp: EffectTemp)
}
