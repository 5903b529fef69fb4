/*
 * Shows one screen with the server reply passed in the starting Intent under the extra
 * server_response; its back button finishes the activity.
 */
package com.uk.tsl.rfid.samples.inventory;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ResponseActivity extends AppCompatActivity {
    private TextView tvServerResponse;
    private Button btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.server_response);

        tvServerResponse = findViewById(R.id.serverResponse);
        btnBack = findViewById(R.id.btnBack);

        // Get response data from the Intent
        String responseText = getIntent().getStringExtra("server_response");
        // If the extra is absent, getStringExtra gives null, which leaves the text view empty.
        tvServerResponse.setText(responseText);

        // Back button listener
        btnBack.setOnClickListener(v -> finish()); // Close activity
    }
}
