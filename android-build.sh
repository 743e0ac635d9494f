#!/usr/bin/env bash
# Called by pom.xml (generate-sources). Maven puts no AAR on a class path and its unpacker does not
# know them, so this unpacks the AARs that maven-dependency-plugin copied to target/aars/{main,test},
# puts their classes into target/classes and target/test-classes, and packages the manifest, the
# AARs' resources and the assets with Debian's aapt into target/resources.ap_, with the R classes
# in target/generated-sources/r.
set -e
cd "$(dirname "$0")"
t=target
framework=/usr/share/android-framework-res/framework-res.apk
res=() packages=()
for scope in main test; do
    out=$t/classes; [ $scope = test ] && out=$t/test-classes
    mkdir -p "$out"
    for aar in $t/aars/$scope/*.aar; do
        dir=${aar%.aar}
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && jar xf "../$(basename "$aar")")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && (cd "$out" && jar xf "$OLDPWD/$jar")
        done
        if [ -d "$dir/res" ]; then
            # aapt v1 reads neither <id name="…"/> in values nor android:lStar, which API 29 lacks.
            find "$dir/res" -name 'values*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item name="\1" type="id"/>#g' \
                -e '/<attr name="android:lStar"/d' -e 's# android:lStar="[^"]*"##g' {} +
            res+=(-S "$dir/res")
        fi
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
    rm -f "$out/META-INF/MANIFEST.MF"
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
    -A src/main/assets -I $framework -J $t/generated-sources/r -F $t/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
