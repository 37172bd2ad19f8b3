package com.galdavan.accountcenter.network.model;

/**
 * Turns a response of one model into another.
 */
public interface ResponseMapper<From, To> {
    To map(From from);
}
