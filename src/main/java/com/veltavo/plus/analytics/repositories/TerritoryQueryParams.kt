package com.veltavo.plus.analytics.repositories

/**
 * A service that builds a map of the territory query params.
 */
public class TerritoryQueryParams {

    private companion object {
        /**
         * These keys are the query parameter names sent with requests, so renaming them changes
         * the request.
         */
        private const val USER_TERRITORY_HINT_KEY: String = "currentLocationTerritory"
        private const val HOME_TERRITORY_HINT_KEY: String = "homeTerritoryHint"
    }

    /**
     * Builds a Map of key value pairs of the territory query params.
     *
     * @param currentLocationTerritory current territory based on the users location.
     * @param homeTerritoryHint the user's home territory hint.
     * @return A map with key value pairs of query params to insert.
     */
    public fun buildTerritoryParams(currentLocationTerritory: String, homeTerritoryHint: String): Map<String, String> {
        // Both hints are always present, even when empty, under the keys currentLocationTerritory
        // and homeTerritoryHint.
        return mapOf(
            USER_TERRITORY_HINT_KEY to currentLocationTerritory,
            HOME_TERRITORY_HINT_KEY to homeTerritoryHint
        )
    }
}
