package com.prilelor.elrorio.utils;

/**
 * The name some requests use for the server addresses of {@link AppConfig}.
 */
public abstract class ApiConfig extends AppConfig {
}
