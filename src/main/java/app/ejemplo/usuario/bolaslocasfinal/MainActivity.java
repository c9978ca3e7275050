/*
 * Shows the activity_main layout, keeps its Juego view, and gives the Jugar button a handler that
 * resets that view and calls sumarBolas on it.
 */
package app.ejemplo.usuario.bolaslocasfinal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class MainActivity extends Activity
{

    Juego juego;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        juego=findViewById(R.id.juego);

    }

    //Boton Jugar: limpia las bolas que quedaron y empieza el juego
    public void jugar(View view)
    {

        juego.matarTodosLosColores();
        // Set after clearing and before sumarBolas, so that method sees a fresh game.
        juego.primer_juego=true;
        juego.sumarBolas();

    }

}
