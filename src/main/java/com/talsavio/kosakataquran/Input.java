/*
 * Lets a user type a vocabulary table and its words and store them in Firebase Realtime Database.
 * onCreate binds the views, labels the add button from the stored language and colours the system
 * bars from the stored theme and night mode. It then wires three buttons. Adding splits four
 * multi-line fields into parallel lines, writes one table node, then writes one child per line
 * under that table's kata node. One progress dialog stays up until the last line's write succeeds
 * or any write fails. Every database path starts at the root name stored as languagetabel in the
 * modeuidata preferences, with Tabel as the default.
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

public class Input extends AppCompatActivity {
    /**
     * Kept in step by index: line i of kata, definisi, contoh and arti_cotoh together make word
     * entry i. tabel names the table and namasingkat holds its integer short name.
     */
    EditText tabel, kata, definisi, contoh, namasingkat, arti_cotoh;
    Button add, checktotal, deletetabel;
    /**
     * One dialog shared by add and delete. adddata shows it only after validation passes, and each
     * success, failure or rejected-input path that follows dismisses it.
     */
    ProgressDialog pd;
    FirebaseDatabase database = FirebaseDatabase.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input);
        // initviews must run first, because initbahasainput and the listener wiring below
        // dereference the add button it assigns.
        initviews();
        initbahasainput();

        navstatbarcolor();
        add.setOnClickListener(v -> adddata());
        checktotal.setOnClickListener(v -> checktotallines());
        deletetabel.setOnClickListener(v -> deletedata());
    }

    /**
     * Only the exact values english and bahasa change the label, and each appends a different
     * escaped character pair. bahasa is also the default when the key is missing, and any other
     * stored value keeps the layout's text.
     */
    private void initbahasainput() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String bahasa = sharedPreferences.getString("languagestatus", "bahasa");
        if (bahasa.equals("english")) {
            add.setText("Tambahkan \ud83c\uddec\ud83c\udde7");
        } else if (bahasa.equals("bahasa")) {
            add.setText("Tambahkan \ud83c\uddee\ud83c\udde9");
        }
    }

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
     * Runs only on API 21 and up, where Window has bar-colour setters. A stored DARK always gives
     * black bars and LIGHT the primary colour, whatever the night mode. An empty or missing
     * uistatus follows the system: black at night, primary by day. Any other stored value leaves
     * the bars as they are.
     */
    private void navstatbarcolor() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String uitype = sharedPreferences.getString("uistatus", "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Masking uiMode keeps only the night bits, so an undefined night state matches
            // neither case and changes nothing.
            switch (getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_YES:
                    if (uitype.equals("DARK")) {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                    } else if (uitype.equals("LIGHT")) {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    } else if (uitype.equals("")) {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                    }
                    break;

                case Configuration.UI_MODE_NIGHT_NO:
                    if (uitype.equals("DARK")) {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                    } else if (uitype.equals("LIGHT")) {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    } else if (uitype.equals("")) {
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    }
                    break;
            }
        }
    }

    /**
     * Validates the form, writes the table node, then issues one asynchronous write per kata line.
     * The method returns before any write completes; the callbacks do the cleanup.
     */
    private void adddata() {
        String tabelinput = tabel.getText().toString();
        String kataa = kata.getText().toString();
        String definisii = definisi.getText().toString();
        String contohh = contoh.getText().toString();
        String arti_cotohh = arti_cotoh.getText().toString();
        String tabel_id = String.valueOf(System.currentTimeMillis());

        // split drops trailing empty strings, so "a\nb\n" gives 2 parts. An empty field still
        // gives one empty part, which is why emptiness is tested separately below.
        String[] parts_kata = kataa.split("\\n");
        String[] parts_definisi = definisii.split("\\n");
        String[] parts_contoh = contohh.split("\\n");
        String[] parts_arti_cotoh = arti_cotohh.split("\\n");

        // Every field, namasingkat included, must be non-empty before anything is written.
        if (TextUtils.isEmpty(tabelinput) || TextUtils.isEmpty(kataa) || TextUtils.isEmpty(definisii) || TextUtils.isEmpty(contohh) || TextUtils.isEmpty(arti_cotohh) || TextUtils.isEmpty(namasingkat.getText().toString())) {
            pd.dismiss();
            Toast.makeText(Input.this, "Harap Lengkapi Semua Kolom..", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only kata may not have more lines than the others; extra lines in the other fields are
        // ignored. Example: kata 3 lines and definisi 2 is rejected, while kata 2 and definisi 3
        // is accepted and the third definition goes unused.
        if (parts_kata.length > parts_definisi.length || parts_kata.length > parts_contoh.length || parts_kata.length > parts_arti_cotoh.length) {
            Toast.makeText(Input.this, "Jumlah baris tidak sama..", Toast.LENGTH_SHORT).show();
            return;
        }
        // parseInt throws NumberFormatException for text that is not a decimal int, such as "1a".
        // The check above only guarantees the text is non-empty, and nothing here catches the
        // exception.
        int turunan_id_short = Integer.parseInt(namasingkat.getText().toString());

        // Id is the batch timestamp, also copied into each word's IdTabel, so words can be matched
        // to this table write.
        HashMap<String, Object> tabelLMao = new HashMap<>();
        tabelLMao.put("Id", tabel_id);
        tabelLMao.put("NamaSingkat", turunan_id_short);
        tabelLMao.put("Kategorinya", tabelinput);
        tabelLMao.put("Tabel", tabelinput);

        SharedPreferences sharedPreferences = this.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String languagetabel = sharedPreferences.getString("languagetabel", "Tabel");
        // setValue replaces everything at this node. An existing table with the same name
        // therefore loses its earlier kata children, and the word writes issued below go beneath
        // it afterwards.
        database.getReference(languagetabel).child(tabelinput).setValue(tabelLMao)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        //berhasil nambahkan tabel
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(Input.this, "Gagal Input\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        for (int x = 0; x < parts_kata.length; x++) {
            {
                pd.setMessage("Menambahkan data..");
                pd.show();

                String id = String.valueOf(System.currentTimeMillis() + x);
                // Captured as final so each callback knows whether it belongs to the final line.
                final boolean lastline = x == parts_kata.length - 1;
                HashMap<String, Object> kataL = new HashMap<>();
                kataL.put("Kata", parts_kata[x]);
                kataL.put("Definisi", parts_definisi[x]);
                kataL.put("Contoh", parts_contoh[x]);
                kataL.put("Arti_Contoh", parts_arti_cotoh[x]);
                kataL.put("Kategorinya", tabelinput);
                kataL.put("NamaSingkat", turunan_id_short);
                kataL.put("Tabel", tabelinput);
                kataL.put("Id", id);
                kataL.put("IdTabel", tabel_id);

                //input ke tabel tersebut
                database.getReference(languagetabel).child(tabelinput).child("kata").child(id).setValue(kataL)
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void unused) {
                                if (!lastline) return; // the writes are answered in order: the last one ends the input
                                pd.dismiss();
                                // The form is cleared only after the final line's write succeeds,
                                // namasingkat included, ready for the next table.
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
                                // A failure on any line dismisses the dialog even if other lines
                                // are still pending. The fields stay filled, so the input can be
                                // corrected and sent again.
                                pd.dismiss();
                                Toast.makeText(Input.this, "Gagal Input\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });

            }
        }
    }


    /**
     * Shows the per-field line counts that adddata compares, using the same split. An empty field
     * therefore shows 1, and trailing blank lines are not counted.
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


        Toast.makeText(Input.this, "Kata : " + parts_kata.length + "\n" +
                "Definisi : " + parts_definisi.length + "\n" +
                "Contoh : " + parts_contoh.length + "\n" +
                "Arti Contoh : " + parts_arti_cotoh.length, Toast.LENGTH_SHORT).show();
    }


    /**
     * Removes the whole node named in tabel under the language root, with its words. The name is
     * used as typed, so a / in it addresses a nested path rather than one key.
     */
    private void deletedata() {
        pd.setMessage("Deleting data..");
        pd.show();
        String tabel_re = tabel.getText().toString();
        SharedPreferences sharedPreferences = this.getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String languagetabel = sharedPreferences.getString("languagetabel", "Tabel");
        DatabaseReference reference = database.getReference(languagetabel);
        // An empty name is refused before any database call, and the dialog shown above is
        // dismissed.
        if (!TextUtils.isEmpty(tabel_re)) {
            reference.child(tabel_re).removeValue().addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    pd.dismiss();
                    Toast.makeText(Input.this, "sukses delete", Toast.LENGTH_SHORT).show();
                }
            })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            pd.dismiss();
                            Toast.makeText(Input.this, "Gagal delete tabel\n" + e.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    });
        } else {
            pd.dismiss();
            Toast.makeText(Input.this, "Isi nama tabel !", Toast.LENGTH_SHORT).show();
        }
    }

}
