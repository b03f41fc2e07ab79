/*
 * A filter's display name, which FiltersAdapter shows as one text row.
 */
package com.ixmera.android.digikalatheme.models;

public class Filter {
    public String name;
}
