/*
 * Turns each web-service config it receives into a shopping-list API instance and passes it on,
 * still wrapped in a Result, to the downstream collector.
 */
package com.ixtafen.shoppinglist.data.web

import app.result.Result
import app.webservice.ServiceBuilder
import app.webservice.WebServiceConfig
import kotlinx.coroutines.flow.FlowCollector

internal class MappingCollector(
    private val collector: FlowCollector<Result<ShoppingListWebService.ShoppingListApi>>,
    private val builder: ServiceBuilder,
): FlowCollector<Result<WebServiceConfig>> {

    override suspend fun emit(value: Result<WebServiceConfig>) {
        collector.emit(
            value
                .map { builder.config(config = it).create(ShoppingListWebService.ShoppingListApi::class.java) }
                .map { it }
        )
    }
}
