/*
 * Adapts a flow of configs into a flow of shopping-list APIs. Collecting this flow collects the
 * source and routes every emission through a MappingCollector, which builds the API.
 */
package com.ixtafen.shoppinglist.data.web

import app.result.Result
import app.webservice.ServiceBuilder
import app.webservice.WebServiceConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappingFlow(
    private val source: Flow<Result<WebServiceConfig>>,
    private val builder: ServiceBuilder,
): Flow<Result<ShoppingListWebService.ShoppingListApi>> {

    /**
     * Nothing is built until collect runs, and the same builder is reused for every emission of
     * the source.
     */
    override suspend fun collect(collector: FlowCollector<Result<ShoppingListWebService.ShoppingListApi>>) {
        source.collect(MappingCollector(collector, builder))
    }
}

/**
 * The shopping-list API built by [builder] from each config this flow emits.
 */
internal fun Flow<Result<WebServiceConfig>>.mapWithBuilder(
    builder: ServiceBuilder,
): Flow<Result<ShoppingListWebService.ShoppingListApi>> = MappingFlow(this, builder)
