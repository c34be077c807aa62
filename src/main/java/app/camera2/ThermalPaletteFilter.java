/*
 * GPUImage filter that recolours each pixel by brightness. Its fragment shader averages R, G and B
 * into a luminance value. It blends from blue to yellow for values below 0.5 and from yellow to
 * red above. The vertex shader only passes the position and texture coordinate through.
 */
package app.camera2;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public final class ThermalPaletteFilter extends GPUImageFilter {

    @Override
    public final void onInitialized() {
    }

    @Override
    public final void onInit() {
        super.onInit();
        GLES20.glGetUniformLocation(getProgram(), "intensity");
        GLES20.glGetUniformLocation(getProgram(), "filterColor");
    }

    public ThermalPaletteFilter() {
        // Worked values: lum 0.25 gives ix 0, t 0.5, colour (0.5, 0.5, 0.5); lum 0.75 gives ix 1,
        // t 0.5, colour (1, 0.5, 0); lum 1.0 gives pure red. Alpha is forced to 1.
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", "varying highp vec2 textureCoordinate;\n\nuniform sampler2D inputImageTexture;\n\nvoid main()\n{\n    lowp vec3 tc = vec3(1.0, 0.0, 0.0);\n\n    lowp vec3 pixcol = texture2D(inputImageTexture, textureCoordinate).rgb;\n    lowp vec3 colors[3];\n    colors[0] = vec3(0.0, 0.0, 1.0);\n    colors[1] = vec3(1.0, 1.0, 0.0);\n    colors[2] = vec3(1.0, 0.0, 0.0);\n    mediump float lum = (pixcol.r + pixcol.g + pixcol.b) / 3.0;\n    int ix = (lum < 0.5)? 0:1;\n    tc = mix(colors[ix], colors[ix + 1], (lum - float(ix) * 0.5) / 0.5);\n\n    gl_FragColor = vec4(tc, 1.0);\n}");
    }
}
