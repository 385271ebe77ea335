/*
 * Outcome codes for the chain transfer flow. Each code pairs a number with a text, and uploadLog
 * writes both into every log entry it sends.
 */
package com.baidu.juping.ad.lightchain;

public enum ChainErrorCode {
    GET_PASS_SUCCESS(0, "GET_PASS_SUCCESS"),
    GET_PASS_FAILED(1, "GET_PASS_FAILED"),
    SYNC_ADDRESS_FAILED(2, "SYNC_ADDRESS_FAILED"),
    CREATE_CHAIN_ACCOUNT_FAILED(3, "CREATE_CHAIN_ACCOUNT_FAILED"),
    TRANSFER_TO_CHAIN_FAILED(4, "TRANSFER_TO_CHAIN_FAILED"),
    TRANSFER_TO_CHAIN_SUCCESS(5, "TRANSFER_TO_CHAIN_SUCCESS"),
    ENCRYPT_VERIFY_FAILED(6, "ENCRYPT_VERIFY_FAILED"),
    DECRYPT_PASS_FAILED(7, "DECRYPT_PASS_FAILED"),
    BUILD_QUERY_JSON_FAILED(8, "BUILD_QUERY_JSON_FAILED"),
    CONVERT_PASS_JSON_FAILED(9, "CONVERT_PASS_JSON_FAILED");
    
    /**
     * In uploadLog's format string, code becomes log_code and description becomes code_desc.
     */
    int code;
    String description;
    
    ChainErrorCode(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
