/*
 * Identity-check state. status can only be read, while the front and back document values have
 * setters, so a new upload replaces the stored document values on the object already loaded.
 */
package obvalin.model.kycdetails;

/**
 * The identity check of a Stripe account: its status and the uploaded document.
 */
public class Verification {

    private String status, document, document_back;

    public String getStatus() {
        return status;
    }

    public String getDocument() {
        return document;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public String getDocumentBack() {
        return document_back;
    }

    public void setDocumentBack(String document_back) {
        this.document_back = document_back;
    }
}
