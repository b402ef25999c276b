/*
 * Pairs a quotation's text with its author; both strings are fixed at construction and only read
 * back.
 */
package com.obbefen.speednews.Modules;

public class ExploreModule {

    String quotationText;
    String authorText;

    public ExploreModule(String quotationText, String authorText) {
        this.quotationText = quotationText;
        this.authorText = authorText;
    }

    public String getQuotationText() {
        return quotationText;
    }

    public String getAuthorText() {
        return authorText;
    }
}
