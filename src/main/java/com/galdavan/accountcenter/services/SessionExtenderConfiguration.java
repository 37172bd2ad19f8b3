/*
 * Holds the title, message and two button labels for the session-expiry dialog, picked from a
 * Content object according to one of three session modes. The Configs enum also turns a mode into
 * bytes and back, so it can travel in an Intent extra.
 */
package com.galdavan.accountcenter.services;

import com.galdavan.accountcenter.configuration.model.Content;

public class SessionExtenderConfiguration {
    public static final String DEFAULT_UNLINKED_TITLE = "Extend Session";
    
    public enum Configs {
        LINKING,
        UNLINKED,
        LINKED;

        /**
         * Reverses toBytes: the bytes must spell a constant name exactly, or valueOf throws
         * IllegalArgumentException. Both directions use the platform default charset.
         */
        public static Configs fromBytes(byte[] bytes) {
            return valueOf(new String(bytes));
        }
        
        public byte[] toBytes() {
            return name().getBytes();
        }

    }
    
    private String title;
    private String message;
    private String button1;
    private String button2;
    
    
    private SessionExtenderConfiguration(String title, String message, String button1, String button2) {
        this.title = title;
        this.message = message;
        this.button1 = button1;
        this.button2 = button2;
    }

    /**
     * Each mode reads its own set of Content getters, except that the unlinked title is the fixed
     * default rather than content text. The default branch, shared with UNLINKED, keeps all four
     * locals definitely assigned. A null configuration throws NullPointerException at the switch.
     */
    public static SessionExtenderConfiguration build(Content content, Configs configuration) {
        String title;
        String message; 
        String button1;
        String button2;
        switch (configuration) {
        case LINKING:
            title = content.getLinkSessionWarningTitle();
            message = content.getLinkSessionWarningMessage();
            button1 = content.getLinkSessionWarningButton1();
            button2 = content.getLinkSessionWarningButton2();
            break;
        case LINKED:
            title = content.getDeepLinkSessionWarningTitle();
            message = content.getDeepLinkSessionWarningMessage();
            button1 = content.getDeepLinkSessionWarningButton1();
            button2 = content.getDeepLinkSessionWarningButton2();
            break;
        case UNLINKED:
        default:
            title = DEFAULT_UNLINKED_TITLE;
            message = content.getSessionExpirationWarningMessage();
            button1 = content.getGlobalSecureSignOutButtonText();
            button2 = content.getErrorGlobalSessionContinue();
            break;
        }
        
        return new SessionExtenderConfiguration(title, message, button1, button2);
    }
    
    public String getButton1() {
        return button1;
    }
    
    public String getButton2() {
        return button2;
    }
    
    public String getMessage() {
        return message;
    }
    
    public String getTitle() {
        return title;
    }
}
