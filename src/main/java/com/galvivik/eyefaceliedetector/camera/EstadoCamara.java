package com.galvivik.eyefaceliedetector.camera;

/**
 * Para saber cual dispositivo de cámara está actualmente establecida.
 */
public class EstadoCamara {
    /**
     * Null until some code selects a camera; readers must handle null.
     */
    public static String camaraSeleccionada = null;
}
