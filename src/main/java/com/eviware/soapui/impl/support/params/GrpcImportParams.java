/*
 * Immutable import settings holding a URL and a list of search folders, which is null by default.
 * withSearchFolders returns a new instance with the same URL.
 */
package com.eviware.soapui.impl.support.params;

import java.util.List;

public class GrpcImportParams extends BaseImportParams {

    private final List<String> searchFolders;

    private GrpcImportParams(String url, List<String> searchFolders) {
        super(url);
        // The list is kept by reference, so later changes to the caller's list show through
        // getSearchFolders.
        this.searchFolders = searchFolders;
    }

    public static GrpcImportParams defaults(String url) {
        return new GrpcImportParams(url, null);
    }

    public List<String> getSearchFolders() {
        return searchFolders;
    }

    public GrpcImportParams withSearchFolders(List<String> searchFolders) {
        return new GrpcImportParams(getUrl(), searchFolders);
    }
}
