package com.zalrifen.net.gcs;

/**
 * An object kept in cloud storage, such as the server log.
 */
public class CloudObject {
}
