# Unpacks the AndroidX and material AARs that Maven copied to target/aar: their classes go to
# target/classes, their res/ is compiled with the app's by aapt into target/app.ap_, with R
# sources for the app and each library package in target/gen.
set -e
cd target
rm -rf aar-x gen && mkdir -p aar-x gen classes
res="" pkgs=""
for aar in aar/*.aar; do
    dir=aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d classes
    done
    if [ -d "$dir/res" ]; then
        rm -rf "$dir"/res/*-v3[0-9]
        # rewrite what aapt1 rejects, keeping its meaning
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's/<id name=/<item type="id" name=/g; s/<attr format="[a-z|]*" name="(android:[A-Za-z]*)"/<attr name="\1"/g
            s|<dimen (name="[^"]*")>([0-9.]+%)</dimen>|<item type="dimen" format="fraction" \1>\2</item>|g' {} +
        find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
        res="$res -S $dir/res"
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $res \
    --extra-packages "${pkgs#:}" -J gen -F app.ap_
