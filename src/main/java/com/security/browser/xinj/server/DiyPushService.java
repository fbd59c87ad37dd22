package com.security.browser.xinj.server;

import com.igexin.sdk.PushService;

/**
 * 个推自定义推送服务，由 PushManager.initialize 启动，工作全在 PushService 中
 */
public class DiyPushService extends PushService {
}
