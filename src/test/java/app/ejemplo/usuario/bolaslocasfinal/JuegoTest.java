/*
 * Robolectric tests that launch MainActivity, press Jugar and send touches to Juego, then check
 * Juego's fields and the drawn pixels. Each frame repaints one shared bitmap and advances the
 * paused main looper's clock, so timers in Juego fire only as frames are run. The helpers campo,
 * poner and moverse read and write ball fields by name through reflection. perder plays a game
 * until it is lost, and two tests start from that point.
 */
package app.ejemplo.usuario.bolaslocasfinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The jobs of shared/PROJECT.md from MainActivity as launched. A frame is what a device does: the
 * decor view drawn into a Bitmap, then the main looper idled 16 ms.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JuegoTest
{

    MainActivity actividad;
    Juego juego;
    Button jugar;
    Bitmap pantalla;
    Canvas canvas;
    /**
     * Juego's top-left offset in the window, set in abrir, which pixel adds to map Juego
     * coordinates onto the bitmap.
     */
    int[] donde = new int[2];

    @Before
    public void abrir()
    {

        actividad = Robolectric.buildActivity(MainActivity.class).setup().get();
        juego = actividad.findViewById(R.id.juego);
        jugar = actividad.findViewById(R.id.jugar);
        View decor = actividad.getWindow().getDecorView();
        // The decor view is already laid out by setup(), so its size is known; every frame draws
        // over this one bitmap.
        pantalla = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(pantalla);
        juego.getLocationInWindow(donde);

    }

    void cuadro()
    {

        actividad.getWindow().getDecorView().draw(canvas);
        // Sixteen milliseconds, about one frame at 60 Hz, running anything posted to the main
        // looper that falls due in that time.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);

    }

    void cuadrosDurante(long ms)
    {

        // uptimeMillis is the looper's simulated clock, which only cuadro moves forward; 1000 ms
        // gives 63 frames, since 62 × 16 = 992 is still short.
        long fin = SystemClock.uptimeMillis() + ms;
        while (SystemClock.uptimeMillis() < fin)
        {
            cuadro();
        }

    }

    void tocar(int accion, float x, float y)
    {

        long ahora = SystemClock.uptimeMillis();
        juego.dispatchTouchEvent(MotionEvent.obtain(ahora, ahora, accion, x, y, 0));

    }

    // The colour drawn at a point of Juego's own coordinates
    int pixel(int x, int y)
    {

        return pantalla.getPixel(donde[0] + x, donde[1] + y);

    }

    // Whether anything but white, black and near greys (the button) shows in Juego's part of the screen
    boolean hayColor()
    {

        for (int x = 0; x < juego.getWidth(); x++)
        {
            for (int y = 0; y < juego.getHeight(); y++)
            {
                int c = pixel(x, y);
                // Pure red (255, 0, 0) scores 255 + 0 = 255; any grey, with all three channels
                // equal, scores 0.
                if (Math.abs(Color.red(c) - Color.green(c)) + Math.abs(Color.green(c) - Color.blue(c)) > 32)
                {
                    return true;
                }
            }
        }
        return false;

    }

    int bolas()
    {

        return juego.color_rojo.size() + juego.color_azul.size() + juego.color_amarillo.size() + juego.color_verde.size();

    }

    int campo(Object bola, String nombre) throws Exception
    {

        // getDeclaredField only looks at the ball's own runtime class, so the field must be
        // declared there and be an int.
        return bola.getClass().getDeclaredField(nombre).getInt(bola);

    }

    void poner(Object bola, String nombre, int valor) throws Exception
    {

        bola.getClass().getDeclaredField(nombre).setInt(bola, valor);

    }

    boolean moverse(Object bola) throws Exception
    {

        return bola.getClass().getDeclaredField("moverse").getBoolean(bola);

    }

    // Plays until a moving blue ball lands on the player's ball, moved first to the top left corner
    BolasAzules perder() throws Exception
    {

        jugar.performClick();
        BolasAzules bola = new BolasAzules(juego);
        juego.color_azul.add(bola);
        // Pulls the player's ball into the top left corner, where the clamp leaves it at (radio,
        // radio).
        tocar(MotionEvent.ACTION_DOWN, 0, 0);
        cuadrosDurante(1000);
        bola.x = juego.x;
        bola.y = juego.y;
        // About 1800 ms after the blue ball was added it still waits, as in
        // lasBolasEsperanSeMuevenYRebotan, so overlapping it must not end the game yet.
        cuadrosDurante(800);
        assertTrue("a ball that has not started moving ends nothing", juego.primer_juego);
        // By about 2200 ms it moves, and that ends the game.
        cuadrosDurante(400);
        assertTrue(bola.moverse);
        assertFalse(juego.primer_juego);
        return bola;

    }

    @Test
    public void abrirMuestraElJuegoYJugarSinPartida()
    {

        assertTrue(juego.isShown());
        assertEquals(juego.getWidth(), actividad.findViewById(android.R.id.content).getWidth());
        assertTrue(jugar.isShown());
        assertEquals("Jugar", jugar.getText().toString());
        tocar(MotionEvent.ACTION_DOWN, 100, 100);
        cuadrosDurante(100);
        assertFalse(juego.mover);
        // With no game started, the middle stays white and a row near the top edge is black.
        assertEquals(Color.WHITE, pixel(juego.getWidth() / 2, juego.getHeight() / 2));
        assertEquals(Color.BLACK, pixel(juego.getWidth() / 2, 2));
        assertFalse(hayColor());

    }

    @Test
    public void jugarSumaUnaBolaCadaDosSegundos()
    {

        jugar.performClick();
        // No ball exists before 2000 ms, and the player's ball is drawn black at its centre.
        cuadrosDurante(1900);
        assertEquals(0, bolas());
        assertEquals(Color.BLACK, pixel(juego.bolaPersonaje.x, juego.bolaPersonaje.y));
        cuadrosDurante(200);
        assertEquals(1, bolas());
        cuadrosDurante(2000);
        assertEquals(2, bolas());

    }

    @Test
    public void tocarLlevaLaBolaHastaElDedoSinSalirDelCanvas()
    {

        jugar.performClick();
        cuadro();
        BolaPersonaje bola = juego.bolaPersonaje;
        assertEquals(juego.xinicial, bola.x);
        assertEquals(juego.yinicial, bola.y);
        tocar(MotionEvent.ACTION_DOWN, juego.xinicial + 100, juego.yinicial - 50);
        cuadro();
        // A single frame closes one fifth of the gap: 100 / 5 = 20 across and 50 / 5 = 10 up.
        assertEquals(juego.xinicial + 20, bola.x);
        assertEquals(juego.yinicial - 10, bola.y);
        cuadrosDurante(1000);
        assertTrue(Math.abs(juego.xinicial + 100 - bola.x) <= 4);
        assertTrue(Math.abs(juego.yinicial - 50 - bola.y) <= 4);
        // A target far off the canvas leaves the ball held at its radius from the left and top
        // edges.
        tocar(MotionEvent.ACTION_MOVE, -500, -500);
        cuadrosDurante(300);
        assertEquals(bola.radio, bola.x);
        assertEquals(bola.radio, bola.y);
        assertEquals(Color.BLACK, pixel(bola.x, bola.y));

    }

    @Test
    public void lasBolasEsperanSeMuevenYRebotan() throws Exception
    {

        jugar.performClick();
        Object[] bolas = {new BolasRojas(juego), new BolasAzules(juego), new BolasAmarillas(juego), new BolasVerdes(juego)};
        int[] colores = {Color.RED, Color.BLUE, Color.YELLOW, Color.GREEN};
        juego.color_rojo.add((BolasRojas) bolas[0]);
        juego.color_azul.add((BolasAzules) bolas[1]);
        juego.color_amarillo.add((BolasAmarillas) bolas[2]);
        juego.color_verde.add((BolasVerdes) bolas[3]);
        cuadro();
        assertFalse("nothing shows before the timer's first tick", hayColor());
        for (int i = 0; i < 4; i++)
        {
            // The constructors must pick a radius from 30 to 99 and a speed from 1 to 15.
            assertTrue(campo(bolas[i], "radio") >= 30 && campo(bolas[i], "radio") <= 99);
            assertTrue(campo(bolas[i], "speed") >= 1 && campo(bolas[i], "speed") <= 15);
            // Apart from each other and from the player's ball
            poner(bolas[i], "radio", 30);
            // Gives centres (60, 100), (260, 100), (60, 300) and (260, 300) for i = 0 to 3.
            poner(bolas[i], "x", 60 + 200 * (i % 2));
            poner(bolas[i], "y", 100 + 200 * (i / 2));
        }
        cuadrosDurante(1800);
        for (int i = 0; i < 4; i++)
        {
            // At 1800 ms each ball is drawn in its own colour and has not moved.
            assertEquals(colores[i], pixel(60 + 200 * (i % 2), 100 + 200 * (i / 2)));
            assertFalse(moverse(bolas[i]));
            assertEquals(60 + 200 * (i % 2), campo(bolas[i], "x"));
        }
        cuadrosDurante(300);
        for (int i = 0; i < 4; i++)
        {
            assertTrue(moverse(bolas[i]));
            assertTrue(campo(bolas[i], "y") != 100 + 200 * (i / 2));
            // At the bottom right corner, heading out: it turns back by its speed
            poner(bolas[i], "x", juego.ancho - 30);
            poner(bolas[i], "y", juego.alto - 30);
            // For example, with speed 5 the ball is expected at ancho − 35 after one frame.
            poner(bolas[i], "velocidadX", campo(bolas[i], "speed"));
            poner(bolas[i], "velocidadY", campo(bolas[i], "speed"));
        }
        cuadro();
        for (int i = 0; i < 4; i++)
        {
            assertEquals(juego.ancho - 30 - campo(bolas[i], "speed"), campo(bolas[i], "x"));
            assertEquals(juego.alto - 30 - campo(bolas[i], "speed"), campo(bolas[i], "y"));
        }
        // None of the four reached the player's ball, so the game is still on.
        assertTrue(juego.primer_juego);

    }

    @Test
    public void chocarTerminaElJuego() throws Exception
    {

        perder();
        int quedan = bolas();
        int x = juego.bolaPersonaje.x;
        // After a loss this touch must not move the player's ball.
        tocar(MotionEvent.ACTION_DOWN, 200, 200);
        cuadrosDurante(4100);
        assertFalse(hayColor());
        assertEquals(Color.WHITE, pixel(x, juego.bolaPersonaje.y));
        assertEquals(x, juego.bolaPersonaje.x);
        // At most one more ball may have been added in the 4100 ms after the loss.
        assertTrue(bolas() <= quedan + 1);

    }

    @Test
    public void jugarOtraVezLimpiaCentraYSumaBolas() throws Exception
    {

        perder();
        jugar.performClick();
        // Checked before any frame, so the click alone empties all four lists.
        assertEquals(0, bolas());
        cuadro();
        assertEquals(juego.xinicial, juego.bolaPersonaje.x);
        assertEquals(juego.yinicial, juego.bolaPersonaje.y);
        // 2100 ms is past the two seconds the first ball takes.
        cuadrosDurante(2100);
        assertTrue(bolas() > 0);

    }

}
