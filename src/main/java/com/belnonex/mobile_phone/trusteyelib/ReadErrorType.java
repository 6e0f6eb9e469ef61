package com.belnonex.mobile_phone.trusteyelib;

/**
 * Causes a card read may fail with, reported to the caller.
 */
public enum ReadErrorType {
    VERIFY1,   // PIN確認承認なし
    VERIFY2,   // PIN確認必要
    LOCKED,    // PINロック
    LOCKING,   // PINロック寸前
    EXECUTE, // 認証時に想定外のレスポンスもしくは認証エラー
    ACCESS_KEY, // アクセスキーチェックエラー
    INSPECTION, // 動作検証中
    TAGLOST, // タグ切断
    INVALID_INTENT, // 不正なIntent受信
    VERIFY_UNKNOWN, // PIN確認（原因不明）
    UNKNOWN    // 不明
}
