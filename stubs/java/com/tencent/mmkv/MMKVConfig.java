/*
 * Stand-in for MMKV's store options (see MMKV.java): the project passes it with no settings.
 */
package com.tencent.mmkv;

public class MMKVConfig {
}
