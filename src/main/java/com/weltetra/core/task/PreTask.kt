package com.weltetra.core.task

/**
 * A start-up task that needs the privacy consent: WSClient.init puts it among the pre-tasks, which
 * TaskManager runs only once the consent is stored (preTaskEnable(true)).
 */
abstract class PreTask(isMain: Boolean = true) : Task(isMain)
