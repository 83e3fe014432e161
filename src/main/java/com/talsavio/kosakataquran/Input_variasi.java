/*
 * Lets a user add variant word entries under a derived-word node in Firebase Realtime Database,
 * using the same layout as Input. onCreate binds the views, colours the system bars and wires
 * three buttons. It then prefills the table field from the stored turunankata and sets namasingkat
 * to 0. Adding splits the four multi-line fields into parallel lines and writes one child per
 * line. The destination comes from the preferences languagetabel_variasi and turunankata, not from
 * the table field. The progress dialog stays up until the last line's write succeeds or any write
 * fails.
 */
package com.talsavio.kosakataquran;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;

public class Input_variasi extends AppCompatActivity {
    EditText tabel, kata, definisi, contoh, namasingkat, arti_cotoh;
    Button add, checktotal, deletetabel;
    ProgressDialog pd;
    FirebaseDatabase database = FirebaseDatabase.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input);
        initviews();
        navstatbarcolor();
        add.setOnClickListener(v -> adddata());
        checktotal.setOnClickListener(v -> checktotallines());
        deletetabel.setOnClickListener(v -> deletedata());

        // Prefilled so the screen opens on the current derived word, or "none" when the key is
        // absent. A namasingkat of 0 passes adddata's non-empty check and parses as an int.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String turunankatanya = sharedPreferences.getString("turunankata", "none");
        tabel.setText(turunankatanya);
        namasingkat.setText("0");
    }

    /**
     * Same view ids as Input, since both inflate activity_input. Must run before onCreate's
     * listener wiring and prefill, which use these fields.
     */
    private void initviews() {
        tabel = findViewById(R.id.tabel);
        kata = findViewById(R.id.kata);
        definisi = findViewById(R.id.definisi);
        contoh = findViewById(R.id.contoh);
        arti_cotoh = findViewById(R.id.arti_contoh);
        add = findViewById(R.id.add);
        checktotal = findViewById(R.id.checktotal);
        deletetabel = findViewById(R.id.deletetabel);
        namasingkat = findViewById(R.id.namasingkat);
        pd = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);

        Typeface.createFromAsset(getApplicationContext().getAssets(), "default.ttf");
    }

    /**
     * Same rules as Input. DARK gives black and LIGHT the primary colour in either night mode; an
     * empty uistatus gives black at night and primary by day. Other stored values, and APIs below
     * 21, leave the bars unchanged.
     */
    private void navstatbarcolor() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String uitype = sharedPreferences.getString("uistatus", "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            switch (getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_YES:
                    // dark mode
                    if (uitype.equals("DARK")) {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                    } else if (uitype.equals("LIGHT")) {
                        //light mode
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    } else if (uitype.equals("")) {
                        //default
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                    }
                    break;

                case Configuration.UI_MODE_NIGHT_NO:
                    // light mode
                    if (uitype.equals("DARK")) {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                    } else if (uitype.equals("LIGHT")) {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    } else if (uitype.equals("")) {
                        //default
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    }
                    break;
            }
        }
    }

    /**
     * Only namasingkat is required here. Empty word fields still pass and produce one entry of
     * empty strings, because "".split gives a single empty part.
     */
    private void adddata() {
        String tabelinput = tabel.getText().toString();
        String kataa = kata.getText().toString();
        String definisii = definisi.getText().toString();
        String contohh = contoh.getText().toString();
        String arti_cotohh = arti_cotoh.getText().toString();
        String tabel_id = String.valueOf(System.currentTimeMillis());

        String[] parts_kata = kataa.split("\\n");
        String[] parts_definisi = definisii.split("\\n");
        String[] parts_contoh = contohh.split("\\n");
        String[] parts_arti_cotoh = arti_cotohh.split("\\n");
        if (TextUtils.isEmpty(namasingkat.getText().toString())) {
            Toast.makeText(Input_variasi.this, "Harap Lengkapi Semua Kolom..", Toast.LENGTH_SHORT).show();
            return;
        }
        // Same rule as Input: kata may not have more lines than any other field. For example, kata
        // 2 lines and contoh 1 is rejected.
        if (parts_kata.length > parts_definisi.length || parts_kata.length > parts_contoh.length || parts_kata.length > parts_arti_cotoh.length) {
            Toast.makeText(Input_variasi.this, "Jumlah baris tidak sama..", Toast.LENGTH_SHORT).show();
            return;
        }
        // parseInt throws NumberFormatException for non-integer text such as "x". Only emptiness
        // was checked above.
        int turunan_id_short = Integer.parseInt(namasingkat.getText().toString());

        HashMap<String, Object> tabelLMao = new HashMap<>();
        tabelLMao.put("Id", tabel_id);
        tabelLMao.put("NamaSingkat", turunan_id_short);
        tabelLMao.put("Kategorinya", tabelinput);
        tabelLMao.put("Tabel", tabelinput);

        for (int x = 0; x < parts_kata.length; x++) {
            {
                pd.setMessage("Menambahkan data..");
                pd.show();

                String id = String.valueOf(System.currentTimeMillis() + x);
                final boolean lastline = x == parts_kata.length - 1;
                // The preferences are re-read for each line, so every entry reads bookmarklast,
                // languagetabel_variasi and turunankata afresh.
                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("modeuidata", Context.MODE_PRIVATE);

                HashMap<String, Object> kataL = new HashMap<>();
                kataL.put("Kata", parts_kata[x]);
                kataL.put("Definisi", parts_definisi[x]);
                kataL.put("Contoh", parts_contoh[x]);
                kataL.put("Arti_Contoh", parts_arti_cotoh[x]);
                // Kategorinya comes from bookmarklast, defaulting to "Kata 1 - 25", not from the
                // table field. The table field is stored only as Tabel.
                String bookmarklast = sharedPreferences.getString("bookmarklast", "Kata 1 - 25");
                kataL.put("Kategorinya", bookmarklast);
                kataL.put("NamaSingkat", turunan_id_short);
                kataL.put("Tabel", tabelinput);
                kataL.put("Id", id);
                kataL.put("IdTabel", tabel_id);

                String languagetabel_variasi = sharedPreferences.getString("languagetabel_variasi", "Tabel_variasi");
                // A / in a child name would split it into nested path segments. Replacing it with
                // %2F keeps the derived word as one key, so a/b becomes a%2Fb.
                String turunankatanya = sharedPreferences.getString("turunankata", "none").replaceAll("/", "%2F");

                //input ke tabel tersebut
                database.getReference(languagetabel_variasi).child(turunankatanya).child("kata").child(id).setValue(kataL)
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                if (!lastline) return; // the writes are answered in order: the last one ends the input
                                pd.dismiss();
                                // Clearing namasingkat means a second add from the same screen is
                                // rejected until it is filled again. The write path itself still
                                // comes from preferences, not from tabel.
                                tabel.setText("");
                                namasingkat.setText("");
                                kata.setText("");
                                definisi.setText("");
                                contoh.setText("");
                                arti_cotoh.setText("");
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                // A failure on any line dismisses the dialog even if other writes
                                // are pending, and leaves the fields filled for another attempt.
                                pd.dismiss();
                                Toast.makeText(Input_variasi.this, "Gagal Input\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });

            }
        }
    }


    /**
     * Shows the per-field line counts using adddata's split. An empty field shows 1, and trailing
     * blank lines are not counted.
     */
    private void checktotallines() {
        String kataa = kata.getText().toString();
        String definisii = definisi.getText().toString();
        String contohh = contoh.getText().toString();
        String arti_cotoh2 = arti_cotoh.getText().toString();

        String[] parts_kata = kataa.split("\\n");
        String[] parts_definisi = definisii.split("\\n");
        String[] parts_contoh = contohh.split("\\n");
        String[] parts_arti_cotoh = arti_cotoh2.split("\\n");


        Toast.makeText(Input_variasi.this, "Kata : " + parts_kata.length + "\n" +
                "Definisi : " + parts_definisi.length + "\n" +
                "Contoh : " + parts_contoh.length + "\n" +
                "Arti Contoh : " + parts_arti_cotoh.length, Toast.LENGTH_SHORT).show();
    }


    /**
     * Deletes under languagetabel_variasi using the typed table name, with / encoded the same way
     * as adddata's path. The prefilled turunankata therefore addresses the same node that adddata
     * writes to.
     */
    private void deletedata() {
        pd.setMessage("Deleting data..");
        pd.show();
        String tabel_re = tabel.getText().toString();
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String languagetabel_variasi = sharedPreferences.getString("languagetabel_variasi", "Tabel_variasi");
        DatabaseReference reference = database.getReference(languagetabel_variasi);
        // An empty name is refused without a database call, and the dialog shown above is
        // dismissed.
        if (!TextUtils.isEmpty(tabel_re)) {
            reference.child(tabel_re.replaceAll("/", "%2F")).removeValue().addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    pd.dismiss();
                    Toast.makeText(Input_variasi.this, "sukses delete", Toast.LENGTH_SHORT).show();
                }
            })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            pd.dismiss();
                            Toast.makeText(Input_variasi.this, "Gagal delete tabel\n" + e.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    });
        } else {
            pd.dismiss();
            Toast.makeText(Input_variasi.this, "Isi nama tabel !", Toast.LENGTH_SHORT).show();
        }
    }

}
