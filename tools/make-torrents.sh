#!/bin/sh
# Writes src/main/assets/test.torrent and test2.torrent (payloads defined in TorrentSeed).
cd "$(dirname "$0")/.." && exec java stubs/server/stubserver/TorrentSeed.java src/main/assets
