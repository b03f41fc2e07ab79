/*
 * Sort orders; getProducts sends the constant's name as the sort query value.
 */
package shop.theme.client.core.network.params;

public enum SortType {
    NEWEST, ALPHABETICAL, BEST_SELLS, MOST_EXPENSIVE, CHEAPEST, MOST_POPULAR, MOST_VISITED
}
