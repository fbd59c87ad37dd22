package com.security.browser.xinj.model;

/**
 * The welcome-page icon answer of APIService.getWelcomeBannerIcon; no caller reads its fields.
 */
public class WelcomeIconInfo {
}
