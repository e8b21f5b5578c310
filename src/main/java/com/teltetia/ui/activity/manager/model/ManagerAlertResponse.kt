/*
 * A wrapper whose single alert field matches a response body holding one alert object.
 */
package com.teltetia.ui.activity.manager.model

data class ManagerAlertResponse(
    val alert: ManagerPutAlertDto
)
