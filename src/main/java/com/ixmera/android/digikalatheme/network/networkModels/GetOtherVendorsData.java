/*
 * Gson target for the vendors endpoint, whose JSON wraps the list under data.
 */
package com.ixmera.android.digikalatheme.network.networkModels;

import com.ixmera.android.digikalatheme.models.Vendor;

import java.util.List;

public class GetOtherVendorsData {
    public List<Vendor> data;
}
