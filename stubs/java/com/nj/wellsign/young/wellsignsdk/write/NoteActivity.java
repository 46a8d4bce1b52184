/*
 * Stand-in for the wellsign signing engine (vendor code, not available): a plain replacement that
 * records what is inserted into a PDF and renders nothing.
 */
package com.nj.wellsign.young.wellsignsdk.write;

/** Notes on a document (its render task is NoteRenderTask). Nothing in the app starts it. */
public class NoteActivity extends SignViewActivity {
}
