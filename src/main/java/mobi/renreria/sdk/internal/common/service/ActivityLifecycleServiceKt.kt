/*
 * Interface-named factory function; ActivityLifecycleService(app) returns the implementation for
 * that application.
 */
@file:JvmName("ActivityLifecycleServiceKt")

package mobi.renreria.sdk.internal.common.service

import android.app.Application

internal fun ActivityLifecycleService(app: Application) : ActivityLifecycleService = ActivityLifecycleServiceImpl(app)
