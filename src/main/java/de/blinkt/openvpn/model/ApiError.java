package de.blinkt.openvpn.model;

// The error body of a 4xx answer.
public class ApiError {
    public String message;
}
